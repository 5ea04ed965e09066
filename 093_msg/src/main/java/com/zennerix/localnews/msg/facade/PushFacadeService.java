/*
 * Feign client that posts a PushMessage to localnews-msg; when the call fails, PushFallbackFactory
 * supplies the result, and the void return tells callers nothing about success.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.facade.fallback.PushFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 消息推送 (served by PushMsgSupplyController, /facade/message/push).
 */
@FeignClient(value = "localnews-msg", contextId = "msgPushFacadeService", fallbackFactory = PushFallbackFactory.class, primary = false)
public interface PushFacadeService {

    @PostMapping("/facade/message/push")
    void pushMsg(@RequestBody PushMessage pushMessage);
}
