/*
 * Supplies the fallback for UserMedalFeignService. Both methods of the returned implementation log
 * the captured cause with its stack trace, but they answer differently: the counter update reports
 * 200 and the popup query reports 400, both with no body.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.dto.UserGrantMedalDTO;
import com.zennerix.localnews.facade.UserMedalFeignService;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class UserMedalFallbackFactory implements FallbackFactory<UserMedalFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserMedalFallbackFactory.class);

    @Override
    public UserMedalFeignService create(Throwable throwable) {
        return new UserMedalFeignService() {
            @Override
            public ResponseEntity<Message> changeMedalCounter(UserMedalCounterParam userMedalCounterParam) {
                log.error(throwable.getMessage(), throwable);
                // Status 200 with a null body: a caller that checks only the status treats the
                // counter change as done.
                return ResponseEntity.ok().build();
            }

            @Override
            public ResponseEntity<UserGrantMedalDTO> getUserMedalPop(Long userId) {
                log.error(throwable.getMessage(), throwable);
                // Answers 400 with no body, so callers must check the status before reading the
                // popup DTO, which is null.
                return ResponseEntity.badRequest().build();
            }
        };
    }
}
