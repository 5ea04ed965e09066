/*
 * Supplies the fallback for PushFacadeService. The implementation returned by create keeps the
 * cause. When pushMsg is called after a failed remote call, it logs the message serialized as
 * JSON, then logs the cause, and does not rethrow.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.facade.PushFacadeService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 消息推送失败降级策略
 *
 */
@Component
public class PushFallbackFactory implements FallbackFactory<PushFacadeService> {
    private static final Logger log = LoggerFactory.getLogger(PushFallbackFactory.class);

    @Override
    public PushFacadeService create(Throwable cause) {
        return new PushFacadeService() {
            @Override
            public void pushMsg(PushMessage pushMessage) {
                // fastjson serializes every readable field, so the full message content ends up in
                // the error log.
                log.error("消息推送失败：[{}]", JSON.toJSONString(pushMessage));
                log.error(cause.getMessage(), cause);
            }
        };
    }
}
