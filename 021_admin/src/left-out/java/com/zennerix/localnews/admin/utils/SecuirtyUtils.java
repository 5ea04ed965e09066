/*
 * Reads the logged-in admin from Spring Security's current context and derives that user's id from
 * it. A missing authentication or principal yields null from getLoginUser, and currentUserId turns
 * that into 0.
 */
package com.zennerix.localnews.admin.utils;

import com.zennerix.localnews.admin.vo.security.AdminUser;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public class SecuirtyUtils {

    private SecuirtyUtils(){}

    public static AdminUser getLoginUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null) {
            return null;
        }
        Object principal = authentication.getPrincipal();
        if(null  != principal) {
            // The cast requires the principal to be an AdminUser; any other principal type throws
            // ClassCastException instead of returning null.
            return (AdminUser) principal;
        }else {
            return null;
        }
    }

    public static Long currentUserId() {
        AdminUser user = getLoginUser();
        if(user == null) {
            // 0 is returned instead of null, so callers cannot tell "no logged-in user" apart from
            // a user whose id is 0.
            return  0L;
        }else{
            return user.getId();
        }
    }
}
