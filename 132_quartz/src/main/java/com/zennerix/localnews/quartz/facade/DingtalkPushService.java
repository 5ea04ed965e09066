/*
 * Declares a Feign client that posts a text body to the DingTalk news endpoint of the
 * localnews-msg service, switching to a fallback built by DingtalkPushFallbackFactory when a call
 * fails.
 */
package com.zennerix.localnews.quartz.facade;

import com.zennerix.localnews.quartz.facade.fallback.DingtalkPushFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "localnews-msg", fallbackFactory = DingtalkPushFallbackFactory.class)
public interface DingtalkPushService {
    /**
     * The whole content string is sent as the raw request body, and nothing comes back to the
     * caller.
     */
    @PostMapping(value = "/dingtalk/news")
    void push(@RequestBody String content);
}
