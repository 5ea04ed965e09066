/*
 * Feign client that asks the localnews-msg service to push an official-account message. The
 * message is sent as the JSON body, the service's Message result returns inside a ResponseEntity,
 * and MsgPushFallbackFactory covers failed calls.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.localnews.user.facade.fallback.MsgPushFallbackFactory;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "localnews-msg", fallbackFactory = MsgPushFallbackFactory.class, primary = false)
public interface MsgPushFeignService {

    @PostMapping("facade/officialAccount/push")
    ResponseEntity<Message> officialAccountPush(@RequestBody WechatMpPushMessage message);
}
