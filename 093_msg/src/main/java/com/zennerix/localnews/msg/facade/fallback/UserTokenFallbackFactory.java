/*
 * Supplies the UserTokenFacadeService used when saving a user token through Feign fails. The
 * returned instance keeps the cause, and its addToken logs the parameter and the cause and then
 * returns.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.zennerix.localnews.mq.common.model.dto.UserTokenParam;
import com.zennerix.localnews.msg.facade.UserTokenFacadeService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserTokenFallbackFactory implements FallbackFactory<UserTokenFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(UserTokenFallbackFactory.class);

    @Override
    public UserTokenFacadeService create(Throwable cause) {
        return new UserTokenFacadeService() {
            @Override
            public void addToken(UserTokenParam userTokenParam) {
                // Unlike the sibling factories, this one logs the parameter through its toString
                // rather than as JSON, so the output depends on how UserTokenParam renders itself.
                log.error("保存用户token信息失败，用户token信息:{}", userTokenParam);
                log.error(cause.getMessage(), cause);
            }
        };
    }
}
