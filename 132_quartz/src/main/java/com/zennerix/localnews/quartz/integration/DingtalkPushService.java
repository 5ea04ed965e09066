/*
 * Declares a Feign client that POSTs a string to the localnews-msg service, sending failed calls
 * to DingtalkPushFallbackFactory.
 */
package com.zennerix.localnews.quartz.integration;

import com.zennerix.localnews.quartz.integration.fallback.DingtalkPushFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Feign client that pushes DingTalk news messages through the message service.
 */
@FeignClient(value = "localnews-msg", fallbackFactory = DingtalkPushFallbackFactory.class)
public interface DingtalkPushService {

    /**
     * The content is sent unchanged as the request body, and no response is returned to the
     * caller.
     */
    @PostMapping("/dingtalk/news")
    void push(@RequestBody String content);
}
