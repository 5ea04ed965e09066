/*
 * Supplies the fallback used when a MsgPushFeignService call fails. For each failure, create
 * receives the cause and returns an implementation that logs the message as JSON together with
 * that cause, then answers with a normal OK response.
 */
package com.zennerix.localnews.merchant.integration.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.integration.facade.MsgPushFeignService;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("merchantMsgPushFallbackFactory")
public class MsgPushFallbackFactory implements FallbackFactory<MsgPushFeignService> {
    private static final Logger log = LoggerFactory.getLogger(MsgPushFallbackFactory.class);
    @Override
    public MsgPushFeignService create(Throwable throwable) {
        return new MsgPushFeignService() {
            @Override
            public ResponseEntity<Message> officialAccountPush(WechatMpPushMessage wechatMpPushMessage) {
                log.error("公众号消息推送失败：{}", JSON.toJSONString(wechatMpPushMessage), throwable);
                // Answers 200 OK with a Message built from false, so callers get an ordinary
                // response carrying a failed result instead of an exception.
                return ResponseEntity.ok(Message.build(false));
            }
        };
    }
}
