/*
 * Forwards a medal-counter change to the user service through the Feign client and returns the
 * service's Message. On failure it returns Message.build(false) instead of throwing.
 */
package com.zennerix.localnews.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.facade.UserMedalFeignService;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class UserMedalIntegrationService {
    private static final Logger log = LoggerFactory.getLogger(UserMedalIntegrationService.class);

    private UserMedalFeignService userMedalFeignService;

    /**
     * 用户奖章计数改变
     *
     * @param userMedalCounterParam
     * @return
     */
    public Message changeMedalCounter(UserMedalCounterParam userMedalCounterParam) {
        try {
            ResponseEntity<Message> result = userMedalFeignService.changeMedalCounter(userMedalCounterParam);
            // A null response and a response with an empty body both fall through to the failure
            // message below.
            if (Objects.nonNull(result) && Objects.nonNull(result.getBody())) {
                return result.getBody();
            }
        } catch (Exception e) {
            // The parameter is serialized with fastjson, so the log shows exactly what was sent.
            log.error("请求用户服务失败, param: {}", JSON.toJSONString(userMedalCounterParam), e);
        }
        return Message.build(false);
    }


    public UserMedalIntegrationService(UserMedalFeignService userMedalFeignService) {
        this.userMedalFeignService = userMedalFeignService;
    }
}
