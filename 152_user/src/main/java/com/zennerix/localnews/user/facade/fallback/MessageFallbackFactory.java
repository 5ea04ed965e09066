/*
 * Builds the replacement MessageFeignService used when a call to the message service fails. create
 * receives the failure cause and returns an anonymous implementation whose three methods share it.
 * Each method logs the cause with its stack trace and then answers 200 OK with a neutral value, so
 * callers cannot tell a failure from an ordinary reply by the status.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.user.facade.MessageFeignService;

import feign.hystrix.FallbackFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name replaces the one Spring would derive from the class name.
 */
@Component("userMessageFallbackFactory")
public class MessageFallbackFactory implements FallbackFactory<MessageFeignService> {

    private static final Logger log = LoggerFactory.getLogger(MessageFallbackFactory.class);

    @Override
    public MessageFeignService create(Throwable throwable) {
        return new MessageFeignService() {
            @Override
            public ResponseEntity<Integer> countTotalMsg(Long userId) {
                log.error(throwable.getMessage(), throwable);
                // A count of 0 is returned, the same answer as for a user with no messages.
                return ResponseEntity.ok(0);
            }

            @Override
            public ResponseEntity<Boolean> addMessage(PushMessage pushMessage, Long userId) {
                log.error(throwable.getMessage(), throwable);
                // FALSE reports the message as not added.
                return ResponseEntity.ok(Boolean.FALSE);
            }

            @Override
            public ResponseEntity<Map<String, Long>> getUnReadMessageNum(Long userId,
                                                                         String messageType) {
                log.error(throwable.getMessage(), throwable);
                // An empty map is indistinguishable from a user with no unread messages.
                return ResponseEntity.ok(new HashMap<String, Long>());
            }
        };
    }
}
