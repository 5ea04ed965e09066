/*
 * Implements GeiTuiService by logging each push. push needs a non-empty alias and logs it with the
 * title and payload JSON, while pushMsgToAll logs the title and payload with no receiver check.
 */
package com.zennerix.localnews.message.service.impl;

import com.zennerix.localnews.message.dto.PushMessage;
import com.zennerix.localnews.message.service.GeiTuiService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the Getui push service: the Getui gateway can't be reached here, so each push is only
 * logged (alias, title and payload); a message with no alias is refused.
 */
@Service
public class GeiTuiServiceImpl implements GeiTuiService {

    private static final Logger LOGGER = LoggerFactory.getLogger(GeiTuiServiceImpl.class);

    @Override
    public void push(PushMessage message) {
        // Both null and "" are rejected, so a message without an alias never reaches the log.
        if (message.getAlias() == null || message.getAlias().isEmpty()) {
            throw new IllegalArgumentException("推送用户为空");
        }
        // getPayloadInfo() must be non-null, since toJsonString is called on it.
        LOGGER.info("getui push to alias {}: {} {}", message.getAlias(), message.getTitle(),
                message.getPayloadInfo().toJsonString());
    }

    @Override
    public void pushMsgToAll(PushMessage message) {
        LOGGER.info("getui push to all: {} {}", message.getTitle(), message.getPayloadInfo().toJsonString());
    }
}
