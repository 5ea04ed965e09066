/*
 * Hystrix calls create with the failure cause and uses the returned anonymous implementation in
 * place of the remote call. Each method logs its inputs, then logs the cause with its stack trace,
 * and returns an answer that callers can check.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.MessageFilterInfo;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.facade.MessageFacadeService;

import java.util.Map;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of the user message calls: logs the failure and answers "not done".
 */
@Component
public class MessageFallbackFactory implements FallbackFactory<MessageFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(MessageFallbackFactory.class);

    @Override
    public MessageFacadeService create(Throwable cause) {
        return new MessageFacadeService() {
            @Override
            public ResponseEntity<Boolean> addMsg(PushMessage pushMessage, Long userId) {
                log.error("添加用户消息失败，用户：{}，消息：{}", userId, JSON.toJSONString(pushMessage));
                log.error(cause.getMessage(), cause);
                // Returns 200 with false instead of throwing, so callers must test the body to
                // notice the failure.
                return ResponseEntity.ok(Boolean.FALSE);
            }

            @Override
            public ResponseEntity<Map<String, Long>> getUnReadMessageNum(Long userId, String messageType) {
                log.error("获取用户[{}]未读消息数失败，类型：{}", userId, messageType);
                log.error(cause.getMessage(), cause);
                // Unlike the other two methods, this returns 400 with no body, so a caller reading
                // getBody() gets null.
                return ResponseEntity.badRequest().build();
            }

            @Override
            public ResponseEntity<Boolean> addMsgFilter(MessageFilterInfo info) {
                log.error("添加用户消息处理事件失败：{}", JSON.toJSONString(info));
                log.error(cause.getMessage(), cause);
                return ResponseEntity.ok(Boolean.FALSE);
            }
        };
    }
}
