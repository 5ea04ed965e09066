/*
 * Runs before each controller call and rejects requests to methods marked @TouTiaoAuth unless the
 * userId and token parameters match the token stored for that user. The user record comes from
 * UserService; a rejected request gets a JSON error body written directly and false returned, so
 * the controller never runs.
 */
package com.zennerix.localnews.interceptor;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.annotation.TouTiaoAuth;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.HttpParamUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.util.WebUtils;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class RequestTokenInterceptor extends HandlerInterceptorAdapter {
    private static final Logger log = LoggerFactory.getLogger(RequestTokenInterceptor.class);
    @Resource
    private UserService userService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        StringBuilder reqInfo = new StringBuilder();
        String url = request.getRequestURI();
        String ip = WebUtils.getIpAddr(request);
        String userId = request.getParameter("userId");
        reqInfo.append("request url=").append(url);
        reqInfo.append(",IP=").append(ip);
        reqInfo.append(",userId=").append(userId);
        // The parameter map is joined with a | separator only for the debug log.
        String requestApiSign = HttpParamUtil.getSignStr(request.getParameterMap(), "|", null);
        log.debug("requestApiSign:[{}]", requestApiSign);
        // 判断请求是否需要授权
        if (handler.getClass().isAssignableFrom(HandlerMethod.class)) {
            TouTiaoAuth tigerCardAuth = ((HandlerMethod) handler).getMethodAnnotation(TouTiaoAuth.class);
            if (tigerCardAuth != null) {
                Long uid = null;
                try {
                    // A missing or non-numeric userId, such as "abc", throws
                    // NumberFormatException, which is logged and leaves uid null for the check
                    // below.
                    uid = Long.parseLong(request.getParameter("userId"));
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                String token = request.getParameter("token");
                // Both a parsable userId and a non-empty token are required before any lookup is
                // made.
                if (uid == null || StringUtils.isEmpty(token)) {
                    Json<String> responseJson = Json.build(RespCode.UNAUTHORIZED, "token error");
                    response.getWriter().print(JSON.toJSONString(responseJson));
                    log.error("token error:" + request.getRemoteAddr() + "," + request.getRequestURL() +
                            "," + request.getHeader("User-Agent"));
                    return false;
                }
                UserInfoDTO dto = userService.getUserFromRedisDB(uid);
                if (null != dto) {
                    // token is non-empty here, so calling equals on it does not fail even if the
                    // stored token is null.
                    if (!token.equals(dto.getToken())) {
                        // The encoding is set before getWriter so the non-ASCII message is written
                        // as UTF-8; code 1000 distinguishes a stale token from the unauthorized
                        // cases.
                        response.setCharacterEncoding("UTF-8");
                        Json<String> responseJson = Json.build(1000, "请重新登录");
                        response.getWriter().print(JSON.toJSONString(responseJson));
                        log.error("token time out:" + request.getRemoteAddr() + "," + request.getRequestURL() + "," + request.getHeader("User-Agent"));
                        return false;
                    }
                } else {
                    Json<String> responseJson = Json.build(RespCode.UNAUTHORIZED, "token error");
                    response.getWriter().print(JSON.toJSONString(responseJson));
                    log.error("token error:" + request.getRemoteAddr() + "," + request.getRequestURL() +
                            "," + request.getHeader("User-Agent"));
                    return false;
                }
            }
        }
        return true;
    }
}
