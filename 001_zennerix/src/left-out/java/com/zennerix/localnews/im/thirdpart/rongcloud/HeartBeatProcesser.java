/*
 * Handles the RongCloud group keep-alive message type, which is matched through type() from
 * ObjectNameEnum. It gives a fixed brief label, returns null from parse and build, and its
 * callback only writes a debug log.
 */
package com.zennerix.localnews.im.thirdpart.rongcloud;

import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.vo.IMMessageBean;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 融云群组保活消息处理
 */
@Component
public class HeartBeatProcesser extends AbstractRongCloudProcesser {

    private static final Logger log = LoggerFactory.getLogger(HeartBeatProcesser.class);

    @Override
    public String parseBrief(String value) {
        return "[群组保活消息]";
    }

    @Override
    public String parse(String value) {
        // There is no content to extract, so null is returned.
        return null;
    }


    @Override
    public String build(Map<String, Object> params) {
        // No outgoing payload is built for keep-alive messages.
        return null;
    }

    @Override
    public String type() {
        return ObjectNameEnum.HEART_BEAT.getObjectName();
    }

    @Override
    public void callback(IMMessageBean message) {
        if (log.isDebugEnabled()) {
            log.debug("群组保活");
        }
    }
}
