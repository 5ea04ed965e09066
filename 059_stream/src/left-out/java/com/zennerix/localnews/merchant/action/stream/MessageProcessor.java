/*
 * Declares a Spring Cloud Stream output binding whose deleteForumOutput method returns the
 * MessageChannel bound under the DELETE_FORUM_OUTPUT name.
 */
package com.zennerix.localnews.merchant.action.stream;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * @Description: 消息处理器
 */
public interface MessageProcessor {

    String DELETE_FORUM_OUTPUT = "deleteForumOutput";

    /**
     * 删除动态信息
     */
    @Output(MessageProcessor.DELETE_FORUM_OUTPUT)
    MessageChannel deleteForumOutput();
}
