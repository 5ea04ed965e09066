/*
 * A no-op filter strategy that returns its input unchanged and does not match any event type.
 */
package com.zennerix.localnews.msg.service.filter.process.filter;

import com.zennerix.localnews.mq.common.constant.MessageFilterEventTypeEnum;
import com.zennerix.localnews.msg.service.filter.MessageFilterStrategy;

import org.springframework.stereotype.Service;

@Service
public class JumpFilterStrategy implements MessageFilterStrategy {
    @Override
    public Object filter(Object param, String msgType) {
        // msgType is ignored; the same object comes back.
        return param;
    }

    @Override
    public boolean match(MessageFilterEventTypeEnum eventTypeEnum) {
        // Returns false for every event type, null included.
        return false;
    }
}
