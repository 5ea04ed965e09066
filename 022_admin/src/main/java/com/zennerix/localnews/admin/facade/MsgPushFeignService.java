/*
 * Feign client that posts a WechatMpPushMessage to the localnews-msg service to push an
 * official-account message and returns the service's Message reply; MsgPushFallbackFactory
 * provides the fallback on failure.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.MsgPushFallbackFactory;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * primary = false keeps this proxy from being the primary bean of its type.
 */
@FeignClient(value = "localnews-msg", fallbackFactory = MsgPushFallbackFactory.class, primary = false)
public interface MsgPushFeignService {
    /**
     * 推送符合进入权限的微信公众号消息
     */
    @PostMapping("facade/officialAccount/push")
    ResponseEntity<Message> officialAccountPush(@RequestBody WechatMpPushMessage message);
}
