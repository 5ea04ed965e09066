/*
 * Declares a Feign client that posts a plain text message to the localnews-msg service at
 * /dingtalk/news; DingtalkPushFallbackFactory supplies the replacement when a call fails.
 */
package com.zennerix.localnews.admin.service;

import com.zennerix.localnews.admin.service.fallback.DingtalkPushFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 钉钉播报服务
 */
@FeignClient(value="localnews-msg",fallbackFactory = DingtalkPushFallbackFactory.class)
public interface DingtalkPushService {

    @PostMapping("/dingtalk/news")
    void push(@RequestBody String message);

}
