/*
 * Issues a token whose subject is the admin user's id and reads that id back. getUserId checks
 * expiry before reading the subject, and gives null for an expired token and for a subject that is
 * not numeric.
 */
package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.tools.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Signed tokens of the admin console: the subject is the admin user's id.
 */
@Service
public class JwtTokenService {

    public String generateToken(AdminUser user) {
        return JwtTokenUtil.generateToken(user.getId());
    }

    /**
     * The admin user id of a valid, unexpired token; null otherwise.
     */
    public Long getUserId(String token) {
        if (JwtTokenUtil.isTokenExpired(token)) {
            return null;
        }
        String subject = JwtTokenUtil.getWxAuthOpenidFromToken(token);
        return StringUtils.isNumeric(subject) ? Long.valueOf(subject) : null;
    }
}
