/*
 * Supplies the fallback for the medal-counter remote client. When a call fails, the factory
 * receives the cause and returns a client whose single method logs that cause and answers with an
 * empty success response.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.UserMedalFeignService;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 用户勋章系统降级
 */
@Component
public class UserMedalFallbackFactory implements FallbackFactory<UserMedalFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserMedalFallbackFactory.class);

    @Override
    public UserMedalFeignService create(Throwable throwable) {

        return new UserMedalFeignService() {

            /**
             * 改变勋章计数
             *
             * @param userMedalCounterParam
             * @return
             */
            @Override
            public ResponseEntity<Message> changeMedalCounter(UserMedalCounterParam userMedalCounterParam) {
                log.error(throwable.getMessage(), throwable);
                // build() with no body gives a 200 response whose getBody() is null, so a failed
                // counter change looks like a successful one that carries no message.
                return ResponseEntity.ok().build();
            }
        };
    }
}
