/*
 * Rejects web requests that lack required base parameters or carry a wrong apiSign, and for
 * handlers annotated with TouTiaoAuth also compares the token with the user record from
 * UserService. Spring calls preHandle before the handler runs. Returning false stops the request
 * after a JSON error body has been written to the response. Required parameter names are collected
 * once from BasicParam by reflection. The enable switch and the signing key are read from
 * BizConfigProperties on every call.
 */
package com.zennerix.localnews.interceptor;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.annotation.TouTiaoAuth;
import com.zennerix.localnews.common.config.BizConfigProperties;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.HttpParamUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.newidea.component.tools.MD5Util;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.util.WebUtils;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 对所有请求做签名校验，标注TouTiaoAuth的方法再做TOKEN校验
 * 配置可关闭
 */
@Component
public class RequestSignInterceptor extends HandlerInterceptorAdapter {
    private static final Logger log = LoggerFactory.getLogger(RequestSignInterceptor.class);
    /**
     * Only apiSign is left out of the signed string, because the signature cannot cover itself.
     */
    private static final List<String> EXCLUDE_LIST = Collections.singletonList("apiSign");
    private static final List<String> NOT_NULL_PARAMS = Lists.newArrayList();

    static {
        // Every field BasicParam declares, whatever its modifiers, becomes a parameter that must
        // be present and non-empty, so adding a field there makes it mandatory for all requests
        // while signing is enabled.
        Field[] fields = BasicParam.class.getDeclaredFields();
        for (Field field : fields) {
            NOT_NULL_PARAMS.add(field.getName());
        }
    }

    @Resource
    private BizConfigProperties bizConfigProperties;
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
        log.debug("request info:[{}]", reqInfo.toString());
        // The sign string is built and logged before the enable check, so debug logs show it even
        // when signing is switched off.
        String requestApiSign = HttpParamUtil.getSignStr(request.getParameterMap(), "|", EXCLUDE_LIST);
        log.debug("requestApiSign:[{}]", requestApiSign);
        //配置关闭签名校验时直接放行
        if (!bizConfigProperties.getEnableRequestSign()) {
            return true;
        }

        //检查基础参数必填
        for (String paramName : NOT_NULL_PARAMS) {
            // Fields are checked in declaration order and the check stops at the first absent or
            // empty one, so only that name is logged.
            if (StringUtils.isEmpty(request.getParameter(paramName))) {
                Json<String> responseJson = Json.build(RespCode.BAD_REQUEST, "miss base params");
                response.getWriter().print(JSON.toJSONString(responseJson));
                log.error("miss base params:[{}]", paramName);
                log.error("request info:[{}]", reqInfo.toString());
                log.error("requestApiSign:[{}]", requestApiSign);
                return false;
            }
        }

        String apiSign = request.getParameter("apiSign");
        // The expected sign is hgmd5 over the sign string with the configured key appended
        // directly, with no separator, so a client must hash the same concatenation.
        String reCalSign = MD5Util.hgmd5(requestApiSign + bizConfigProperties.getApiSignKey());

        // A mismatch ends the request here, so the token checks below only run for correctly
        // signed requests.
        if (!signMatches(apiSign, reCalSign)) {
            Json<String> responseJson = Json.build(RespCode.BAD_REQUEST, "api sign error");
            response.getWriter().print(JSON.toJSONString(responseJson));
            log.error("request sign:" + apiSign);
            log.error("actual sign:" + reCalSign);
            log.error("apiSign error:" + request.getRemoteAddr() + "," + request.getRequestURL() + "," + request.getHeader("User-Agent"));
            log.error("request sign param：" + requestApiSign);
            return false;
        }

        //验证TOKEN问题（1.判断是否是HandlerMethod  (原因：@ResponseBody方法映射是HandlerMethod)
        // 2。获取HandlerMethod力得所有标注于方法的注解 3.判断有无要拦截的注解 4.判断参数中是否有token
        if (handler.getClass().isAssignableFrom(HandlerMethod.class)) {
            // Handlers that are not HandlerMethod instances, or that lack TouTiaoAuth, pass
            // without any token check.
            TouTiaoAuth tigerCardAuth = ((HandlerMethod) handler).getMethodAnnotation(TouTiaoAuth.class);
            if (tigerCardAuth != null) {
                Long uid = null;
                try {
                    // A missing or non-numeric userId throws here. The exception is logged and uid
                    // stays null, which leads to the token error below.
                    uid = Long.parseLong(request.getParameter("userId"));
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                String token = request.getParameter("token");
                if (uid != null && !StringUtils.isEmpty(token)) {
                    UserInfoDTO dto = userService.getUserFromRedisDB(uid);
                    if (null != dto) {
                        // A user who exists but whose stored token differs gets code 1000 asking
                        // for a fresh login, distinct from the BAD_REQUEST used for other
                        // failures.
                        if (!token.equals(dto.getToken())) {
                            Json<String> responseJson = Json.build(1000, "请重新登录");
                            response.getWriter().print(JSON.toJSONString(responseJson));
                            log.error("token time out:" + request.getRemoteAddr() + "," + request.getRequestURL() + ","
                                    + request.getHeader("User-Agent"));
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
                // Reached when uid is null, the token is empty, or no user is found for uid.
                Json<String> responseJson = Json.build(RespCode.BAD_REQUEST, "token error");
                response.getWriter().print(JSON.toJSONString(responseJson));
                log.error("token error:" + request.getRemoteAddr() + "," + request.getRequestURL() + ","
                        + request.getHeader("User-Agent"));
                return false;
            }
        }
        return true;
    }

    private static boolean signMatches(String apiSign, String expectedSign) {
        if (apiSign == null || expectedSign == null) {
            // If either side is null, the signs match only when both are null.
            return apiSign == expectedSign;
        }
        // MessageDigest.isEqual compares the UTF-8 bytes of both strings without stopping at the
        // first differing byte.
        return MessageDigest.isEqual(apiSign.getBytes(StandardCharsets.UTF_8),
                expectedSign.getBytes(StandardCharsets.UTF_8));
    }
}
