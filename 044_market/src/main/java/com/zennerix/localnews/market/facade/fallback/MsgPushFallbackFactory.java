/*
 * Provides the fallback for MsgPushFeignService under the explicit bean name
 * marketMsgPushFallbackFactory. When an official account push fails, it logs the serialized
 * message with the cause and reports failure.
 */
package com.zennerix.localnews.market.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.facade.MsgPushFeignService;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;

/**
 * @Description: 公众号推送失败的处理
 */
@org.springframework.stereotype.Component("marketMsgPushFallbackFactory")
public class MsgPushFallbackFactory implements FallbackFactory<MsgPushFeignService> {

    private static final Logger log = LoggerFactory.getLogger(MsgPushFallbackFactory.class);

    @Override
    public MsgPushFeignService create(Throwable throwable) {
        return new MsgPushFeignService() {
            @Override
            public ResponseEntity<Message> officialAccountPush(WechatMpPushMessage wechatMpPushMessage) {
                // The throwable is the extra last argument, so SLF4J logs it with its stack trace
                // instead of using it to fill a placeholder.
                log.error("公众号消息推送失败：{}", JSON.toJSONString(wechatMpPushMessage), throwable);
                // The 200 response carries a failed Message, so callers must check the flag.
                return ResponseEntity.ok(Message.build(false));
            }
        };
    }
}
