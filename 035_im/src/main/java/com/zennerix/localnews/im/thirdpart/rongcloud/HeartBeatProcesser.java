/*
 * Handles chat-room keep-alive messages. They get a fixed brief label and no parsed or built
 * content, and the callback only writes a debug log.
 */
package com.zennerix.localnews.im.thirdpart.rongcloud;

import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.vo.IMMessageBean;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 聊天室保活消息
 */
@Component
public class HeartBeatProcesser extends AbstractRongCloudProcesser {

    private static final Logger log = LoggerFactory.getLogger(HeartBeatProcesser.class);

    @Override
    public String parseBrief(String jsonSource) {
        return "[聊天室保活消息]";
    }

    @Override
    public String parse(String jsonSource) {
        // Null rather than text, so this type has no parsed display content.
        return null;
    }

    @Override
    public String build(Map<String, Object> resource) {
        return null;
    }

    @Override
    public String type() {
        return ObjectNameEnum.HEART_BEAT.getObjectName();
    }

    /**
     * 不做任何操作
     *
     * @param imMessageBean
     */
    @Override
    public void callback(IMMessageBean imMessageBean) {
        // The guard skips the log call entirely when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("聊天室保活");
        }
    }
}
