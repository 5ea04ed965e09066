/*
 * Writes the WeChat visitor's view record to the info log through the param's toString, so every
 * field the param carries ends up in the log output.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.param.RecordWechatParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Records of WeChat users viewing VIP pages before they registered, kept by the VIP service,
 * which is not reachable from the user part: the record is only logged.
 */
@Service("userPartVipIntegrationService")
public class VipIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(VipIntegrationService.class);

    public void saveTempViewRecord(RecordWechatParam param) {
        log.info("临时用户浏览记录：{}", param);
    }
}
