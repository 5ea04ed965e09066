package com.zennerix.localnews.quartz.facade;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.quartz.facade.fallback.PushMsgFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 消息推送服务
 */
@FeignClient(value = "localnews-msg", qualifier = "quartzPushMsgIntegService", fallbackFactory = PushMsgFallbackFactory.class)
public interface PushMsgIntegService {

    /**
     * 推送消息到客户端
     */
    @PostMapping("/push")
    void pushMsg(@RequestBody PushMessage message);

    /**
     * 推送未读的互动消息
     */
    @PostMapping("/push/interaction")
    void pushInteractionMessage();
}
