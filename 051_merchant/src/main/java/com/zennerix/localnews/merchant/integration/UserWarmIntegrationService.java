/*
 * Sends warmth-value changes to the user service through its Feign client as a fire-and-forget
 * call whose failures are only logged.
 */
package com.zennerix.localnews.merchant.integration;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.merchant.facade.UserWarmService;
import com.zennerix.localnews.user.param.UserWarmActionParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("merchantUserWarmIntegrationService")
public class UserWarmIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserWarmIntegrationService.class);

    @Autowired
    private UserWarmService userWarmService;

    public void updateWarm(UserWarmActionParam param) {
        try {
            // The returned ResponseEntity is ignored and any exception is logged with the
            // parameter serialized to JSON, so a failed update never interrupts the caller.
            userWarmService.updateWarm(param);
        } catch (Exception e) {
            log.error("内部接口请求温暖值改动接口出错param：{}", JSONObject.toJSONString(param), e);
        }
    }
}
