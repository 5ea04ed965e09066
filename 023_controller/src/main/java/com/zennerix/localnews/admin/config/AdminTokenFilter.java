/*
 * Runs once per request, only on admin paths, in two steps. First, loginUser resolves the caller
 * from the header token: it must parse as a JWT and match the token cached in Redis for that user.
 * Second, rolesOf matches the request path against the configured role patterns to decide whether
 * to reject the request or continue the chain. The authentication is set only for this request and
 * is cleared in finally on every exit path.
 */
package com.zennerix.localnews.admin.config;

import com.zennerix.localnews.admin.common.AuthorizationProperties;
import com.zennerix.localnews.admin.constant.RedisConfig;
import com.zennerix.localnews.admin.enums.SecurityConstant;
import com.zennerix.localnews.admin.service.security.AdminRoleService;
import com.zennerix.localnews.admin.service.security.AdminUserService;
import com.zennerix.localnews.admin.service.security.JwtTokenService;
import com.zennerix.localnews.admin.vo.security.AdminRole;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Admin console requests (/api/admin/**): a token sent as "Authorization: Bearer <token>" that is
 * valid and still cached for its user (not logged out) makes that user, with the role codes as
 * authorities, the request's login user (SecurityUtils). Urls listed under a role in
 * manage.security.role-url (role code: comma separated ant patterns) need a login user of such a
 * role; other requests pass without one.
 */
@Component
public class AdminTokenFilter extends OncePerRequestFilter {

    /**
     * The trailing slash means /api/admin itself is skipped; only paths below it are filtered.
     */
    private static final String ADMIN_PATH = "/api/admin/";

    /**
     * One matcher is shared across requests; match takes the configured pattern first and the
     * request path second.
     */
    private final AntPathMatcher matcher = new AntPathMatcher();

    @Autowired
    private JwtTokenService jwtTokenService;

    @Autowired
    private AdminUserService adminUserService;

    @Autowired
    private AdminRoleService adminRoleService;

    @Autowired
    private AuthorizationProperties authorizationProperties;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Override
    protected boolean shouldNotFilter(HttpServletRequest request) {
        // Uses the same servlet path plus path info as doFilterInternal, so skipping and role
        // matching see the same path.
        return !pathOf(request).startsWith(ADMIN_PATH);
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        try {
            // Stays null when there is no user; it is read only after the user == null check has
            // already returned, so it is never dereferenced as null.
            List<String> roleCodes = null;
            AdminUser user = loginUser(request);
            if (user != null) {
                roleCodes = adminRoleService.selectByUserId(user.getId()).stream()
                        .map(AdminRole::getRoleCode).collect(Collectors.toList());
                // The credential is null, and the authorities are the role codes exactly as
                // stored, with no prefix added.
                SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null,
                        roleCodes.stream().map(SimpleGrantedAuthority::new).collect(Collectors.toList())));
            }
            String path = pathOf(request);
            List<String> allowed = rolesOf(path);
            // An empty list means the path is open and passes even without a login user.
            if (!allowed.isEmpty()) {
                // A protected path with no valid user is answered with RespCode.UNAUTHORIZED, and
                // the chain is not called.
                if (user == null) {
                    reject(response, RespCode.UNAUTHORIZED, "请重新登录");
                    return;
                }
                // One matching role is enough; in the example above, a user holding only admin
                // passes.
                if (roleCodes.stream().noneMatch(allowed::contains)) {
                    reject(response, 403, "没有权限");
                    return;
                }
            }
            chain.doFilter(request, response);
        } finally {
            // Clearing here keeps the thread-bound authentication from carrying over to the next
            // request on the same thread, also after a rejection or an exception.
            SecurityContextHolder.clearContext();
        }
    }

    private AdminUser loginUser(HttpServletRequest request) {
        // A missing or blank header means an anonymous request, not an error.
        String header = request.getHeader(SecurityConstant.HEAD_KEY);
        if (StringUtils.isBlank(header)) {
            return null;
        }
        // The TOKEN_HEAD prefix is optional; a header without it is taken as the raw token.
        String token = header.startsWith(SecurityConstant.TOKEN_HEAD)
                ? header.substring(SecurityConstant.TOKEN_HEAD.length()).trim() : header.trim();
        Long userId = jwtTokenService.getUserId(token);
        // The token counts only if it equals the one cached under ADMIN_TOKEN plus the user id. A
        // token replaced by a newer login, or removed from the cache, is refused even when it
        // still parses.
        if (userId == null || !token.equals(redisStringAdapter.getString(RedisConfig.ADMIN_TOKEN.copy().appendKey(userId)))) {
            return null;
        }
        AdminUser user = adminUserService.selectById(userId);
        // Only status 0 counts as active; a missing user, a null status or any other value is
        // treated as not logged in.
        return user != null && user.getStatus() != null && user.getStatus() == 0 ? user : null;
    }

    private String pathOf(HttpServletRequest request) {
        String servletPath = request.getServletPath();
        String pathInfo = request.getPathInfo();
        // Path info is null when the servlet mapping puts the whole path in the servlet path, so
        // it is appended only when present.
        return pathInfo == null ? servletPath : servletPath + pathInfo;
    }

    /**
     * Returns the role codes (map keys) whose comma-separated pattern value matches the path.
     */
    private List<String> rolesOf(String path) {
        return authorizationProperties.getRoleUrl().entrySet().stream()
                .filter(entry -> matches(entry, path))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    private boolean matches(Map.Entry<String, String> entry, String path) {
        for (String pattern : StringUtils.split(entry.getValue(), ',')) {
            if (matcher.match(pattern.trim(), path)) {
                return true;
            }
        }
        return false;
    }

    private void reject(HttpServletResponse response, int code, String message) throws IOException {
        response.setStatus(code);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("UTF-8");
        // The JSON body is built by hand, and its code is the same number as the HTTP status set
        // above.
        response.getWriter().write("{\"code\":" + code + ",\"errorMsg\":\"" + message + "\"}");
    }
}
