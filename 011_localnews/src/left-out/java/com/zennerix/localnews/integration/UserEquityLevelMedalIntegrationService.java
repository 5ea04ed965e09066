/*
 * Fetches a user's level pop-up data from a remote Feign client and shields callers from failures.
 * Any exception during the call or while reading the body is logged with the user id and turned
 * into a null result.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.UserWarmValueUpDTO;
import com.zennerix.localnews.facade.UserEquityLevelMedalService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * @ClassName UserEquityLevelMedalIntegrationService
 * @Description 用户等级配置
 */
@Component
public class UserEquityLevelMedalIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserEquityLevelMedalIntegrationService.class);

    @Autowired
    private UserEquityLevelMedalService userEquityLevelMedalService;

    public UserWarmValueUpDTO getUserLevelPopData(Long userId) {
        try {
            ResponseEntity<UserWarmValueUpDTO> userLevelPopData = userEquityLevelMedalService.getUserLevelPopData(userId);
            return userLevelPopData.getBody();
        }catch (Exception e){
            log.error("内部接口请求用户等级权益接口出错userId：{}",userId,e);
            return null;
        }
    }
}
