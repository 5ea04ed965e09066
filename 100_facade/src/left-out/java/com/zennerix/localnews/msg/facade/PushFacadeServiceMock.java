/*
 * Implements the push interface by logging each message as JSON and returning at once, so no push
 * is performed. It is mapped under /facade/message/mock, and @Primary makes Spring choose it over
 * other implementations.
 */
package com.zennerix.localnews.msg.facade;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 消息推送相关接口
 */
@Component
@Primary
@RequestMapping("/facade/message/mock")
public class PushFacadeServiceMock implements PushFacadeService {
    private static final Logger log = LoggerFactory.getLogger(PushFacadeServiceMock.class);

    @Override
    public void pushMsg(PushMessage message) {
        log.info("触发消息推送：{}", JSON.toJSONString(message));
    }
}
