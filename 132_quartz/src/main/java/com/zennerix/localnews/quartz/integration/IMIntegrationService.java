package com.zennerix.localnews.quartz.integration;

import com.zennerix.localnews.quartz.integration.fallback.IMIntegrationFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 即时通讯服务集成
 */
@FeignClient(value = "localnews-im", qualifier = "quartzIMIntegrationService", fallbackFactory = IMIntegrationFallbackFactory.class)
public interface IMIntegrationService {

    /**
     * 解除用户的私聊屏蔽
     */
    @PostMapping("/facade/im/unblock")
    Boolean unblock(@RequestParam("userId") Long userId);

    /**
     * 触发频繁私聊用户的钉钉监控推送
     */
    @GetMapping("/facade/im/trigger")
    void triggerPush();
}
