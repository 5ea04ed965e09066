/*
 * Declares a Feign client that asks the localnews-msg service to push a message to an official
 * account. It sends the message object as a JSON body and gets a ResponseEntity of Message back.
 * Failed calls go to MsgPushFallbackFactory.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.facade.fallback.MsgPushFallbackFactory;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        value = "localnews-msg",
        fallbackFactory = MsgPushFallbackFactory.class,
        primary = false
)
public interface MsgPushFeignService {
    /**
     * 公众号消息推送
     */
    @PostMapping("facade/officialAccount/push")
    ResponseEntity<Message> officialAccountPush(@RequestBody WechatMpPushMessage message);
}
