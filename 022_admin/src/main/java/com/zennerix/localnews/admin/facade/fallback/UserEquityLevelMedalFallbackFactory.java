/*
 * Builds the UserEquityLevelMedalService that Hystrix uses when the equity level lookup fails. Any
 * user id list, with either showLevelRule value, gets HTTP 200 and an empty list. The cause is
 * neither logged nor passed on.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.UserEquityLevelMedalService;
import com.zennerix.localnews.admin.param.equitylevelmedal.UserEquityLevelMedalInfoDTO;
import com.google.common.collect.Lists;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminUserEquityLevelMedalFallbackFactory")
public class UserEquityLevelMedalFallbackFactory implements FallbackFactory<UserEquityLevelMedalService> {

    private static final Logger log = LoggerFactory.getLogger(UserEquityLevelMedalFallbackFactory.class);

    @Override
    public UserEquityLevelMedalService create(Throwable throwable) {
        return new UserEquityLevelMedalService() {

            @Override
            public ResponseEntity<List<UserEquityLevelMedalInfoDTO>> getEquityLevelInfoList(List<Long> userIdList,Boolean showLevelRule) {

                // Guava's newArrayList returns a mutable ArrayList, so callers can add to the
                // result, unlike Collections.emptyList.
                return ResponseEntity.ok(Lists.newArrayList());
            }
        };
    }
}
