// Stand-in for the maker's framework class JwtTokenUtil: signed JWT tokens (jjwt 0.9.1, HS512).
package com.zennerix.newidea.component.jwt.tools;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

/**
 * Settings: newidea.jwt.secret (signing key) and newidea.jwt.expiration (token life in milliseconds,
 * default 7 days). The token subject is the user id (or the openid of a web token).
 */
@Component
public class JwtTokenUtil {

    private static volatile byte[] secret = "newidea-jwt-secret-change-me".getBytes(StandardCharsets.UTF_8);
    private static volatile long expiration = 7L * 24 * 3600 * 1000;

    @Value("${newidea.jwt.secret:newidea-jwt-secret-change-me}")
    public void setSecret(String value) {
        secret = value.getBytes(StandardCharsets.UTF_8);
    }

    @Value("${newidea.jwt.expiration:604800000}")
    public void setExpiration(long value) {
        expiration = value;
    }

    /** Expiry time of a token made now. */
    public static Date generateExpirationDate() {
        return new Date(System.currentTimeMillis() + expiration);
    }

    public static String generateToken(Long userId) {
        return build(String.valueOf(userId), generateExpirationDate());
    }

    /** A token for the subject that lives the given milliseconds. */
    public static String generateToken(String subject, Long expirationMillis) {
        return build(subject, new Date(System.currentTimeMillis() + expirationMillis));
    }

    /** True when the token has expired or is not a valid token of ours. */
    public static boolean isTokenExpired(String token) {
        Claims claims = claims(token);
        return claims == null || claims.getExpiration() == null || claims.getExpiration().before(new Date());
    }

    /** The openid (subject) of a valid web token; null otherwise. */
    public static String getWxAuthOpenidFromToken(String token) {
        Claims claims = claims(token);
        return claims == null ? null : claims.getSubject();
    }

    private static String build(String subject, Date expiresAt) {
        return Jwts.builder().setSubject(subject).setIssuedAt(new Date()).setExpiration(expiresAt)
                .signWith(SignatureAlgorithm.HS512, secret).compact();
    }

    private static Claims claims(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            return Jwts.parser().setSigningKey(secret).parseClaimsJws(token).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            return null;
        }
    }
}
