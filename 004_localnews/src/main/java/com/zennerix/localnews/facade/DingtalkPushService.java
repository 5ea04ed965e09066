package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.DingtalkPushFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * dingtalk
 */
@FeignClient(value = "localnews-msg",fallbackFactory = DingtalkPushFallbackFactory.class)
public interface DingtalkPushService {
    /**
     * 推送钉钉消息
     * @param content 消息内容
     */
    @PostMapping("/dingtalk/news")
    void push(@RequestBody String content);
}
