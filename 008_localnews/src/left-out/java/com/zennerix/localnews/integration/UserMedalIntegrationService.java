/*
 * Spring service for changing a user's medal counter.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.bo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description： 勋章相关服务
 **/
@Service
public class UserMedalIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserMedalIntegrationService.class);

    /**
     * Ignores the parameter and returns the Message that Message.build produces for false.
     */
    public Message changeMedalCounter(UserMedalCounterParam userMedalCounterParam) {
        return Message.build(false);
    }
}
