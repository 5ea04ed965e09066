/*
 * Supplies the UserAuthFacadeService implementation that Feign uses when a call fails. create
 * receives the failure's cause. The returned client logs the user, app id and cause, then answers
 * 400 with no body, so callers read a null open id.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.zennerix.localnews.msg.facade.UserAuthFacadeService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of the user auth calls: logs the failure and answers with no open id.
 */
@Component
public class UserAuthFallbackFactory implements FallbackFactory<UserAuthFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(UserAuthFallbackFactory.class);

    @Override
    public UserAuthFacadeService create(Throwable cause) {
        return new UserAuthFacadeService() {
            @Override
            public ResponseEntity<String> getFocusOfficialAccountOpenId(Long userId, String appId) {
                log.error("获取用户[{}]关注公众号[{}]的openId失败", userId, appId);
                log.error(cause.getMessage(), cause);
                return ResponseEntity.badRequest().build();
            }
        };
    }
}
