/*
 * Feign client for the localnews-msg service: posts a WeChat official-account push message and
 * returns the remote Message in a ResponseEntity.
 */
package com.zennerix.localnews.merchant.integration.facade;

import com.zennerix.localnews.merchant.integration.facade.fallback.MsgPushFallbackFactory;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * primary = false stops this proxy from being the primary bean of its type, and failed calls go to
 * MsgPushFallbackFactory.
 */
@FeignClient(value = "localnews-msg", fallbackFactory = MsgPushFallbackFactory.class, primary = false)
public interface MsgPushFeignService {

    @PostMapping("facade/officialAccount/push")
    ResponseEntity<Message> officialAccountPush(@RequestBody WechatMpPushMessage message);
}
