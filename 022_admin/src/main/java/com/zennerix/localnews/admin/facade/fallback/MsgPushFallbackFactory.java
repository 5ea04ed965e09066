/*
 * Builds the MsgPushFeignService that Hystrix uses when an official account push call fails. It
 * logs the push message as JSON together with the cause, then returns HTTP 200 with a Message
 * built with false. Callers must check that Message to see the failure, since the status alone
 * does not show it.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.admin.facade.MsgPushFeignService;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminMsgPushFallbackFactory")
public class MsgPushFallbackFactory implements FallbackFactory<MsgPushFeignService> {

    private static final Logger log = LoggerFactory.getLogger(MsgPushFallbackFactory.class);

    @Override
    public MsgPushFeignService create(Throwable throwable) {
        return new MsgPushFeignService() {
            @Override
            public ResponseEntity<Message> officialAccountPush(WechatMpPushMessage wechatMpPushMessage) {

                // The throwable is the last argument after the only placeholder, so SLF4J logs its
                // stack trace. The message is serialized with fastjson so its fields appear in the
                // log.
                log.error("公众号消息推送失败：{}", JSON.toJSONString(wechatMpPushMessage),throwable);

                return ResponseEntity.ok(Message.build(false));
            }
        };
    }
}
