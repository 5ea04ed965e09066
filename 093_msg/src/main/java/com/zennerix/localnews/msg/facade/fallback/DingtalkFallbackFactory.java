/*
 * Builds the replacement DingtalkFacadeService used when a DingTalk push through Feign fails. Each
 * create call captures the failure cause in an anonymous implementation. Its pushDingtalk logs the
 * message as JSON, then logs the cause with its stack trace, and returns normally.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.facade.DingtalkFacadeService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DingtalkFallbackFactory implements FallbackFactory<DingtalkFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(DingtalkFallbackFactory.class);

    @Override
    public DingtalkFacadeService create(Throwable cause) {
        return new DingtalkFacadeService() {
            @Override
            public void pushDingtalk(DingtalkMessage dingtalkMessage) {
                log.error("钉钉推送失败，消息内容：{}", JSON.toJSONString(dingtalkMessage));
                log.error(cause.getMessage(), cause);
            }
        };
    }
}
