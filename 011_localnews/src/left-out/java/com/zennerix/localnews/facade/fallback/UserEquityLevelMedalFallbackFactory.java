/*
 * Supplies the fallback for UserEquityLevelMedalService that Feign's Hystrix support uses when a
 * remote call fails. create receives the cause of the failure and returns an implementation that
 * logs it and answers normally instead of passing the error on.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.dto.UserWarmValueUpDTO;
import com.zennerix.localnews.facade.UserEquityLevelMedalService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class UserEquityLevelMedalFallbackFactory implements FallbackFactory<UserEquityLevelMedalService>{

    private static final Logger log = LoggerFactory.getLogger(UserEquityLevelMedalFallbackFactory.class);

    @Override
    public UserEquityLevelMedalService create(Throwable throwable) {
        return new UserEquityLevelMedalService() {
            @Override
            public ResponseEntity<UserWarmValueUpDTO> getUserLevelPopData(Long userId) {
                log.error(throwable.getMessage(), throwable);
                // Answers 200 with a newly built UserWarmValueUpDTO, so a caller always gets a
                // non-null body holding the DTO's default field values.
                return ResponseEntity.ok(new UserWarmValueUpDTO());
            }
        };
    }
}
