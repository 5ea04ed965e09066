/*
 * Sends a batch message through the IM Feign client as fire-and-forget. Exceptions are logged with
 * the parameter serialized to JSON and are not rethrown, so callers get no signal that delivery
 * failed.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.ImFeignService;
import com.zennerix.localnews.param.BatchMessageParam;
import com.gexin.fastjson.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ImIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(ImIntegrationService.class);


    private final ImFeignService imFeignService;

    /**
     * 给用户发送一条消息
     * @param param
     */
    public void sendMsg(BatchMessageParam param) {
        try {
            imFeignService.batchMessage(param);
        } catch (Exception e) {
            log.error("发送消息失败, 请求参数: {}", JSON.toJSONString(param), e);
        }
    }

    /**
     * Constructor injection fills the final client field, so the bean can be built outside Spring
     * by passing a client directly.
     */
    public ImIntegrationService(ImFeignService imFeignService) {
        this.imFeignService = imFeignService;
    }
}
