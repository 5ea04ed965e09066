/*
 * Declares the message channels this module binds: four subscribable inputs and one output for
 * deleting forum posts. Each channel is named by a string constant, and that string is the binding
 * name used in configuration.
 */
package com.zennerix.localnews.merchant.action.stream;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.SubscribableChannel;

public interface MessageProcessor {

    @Input(SHARE_INPUT)
    SubscribableChannel shareInput();

    @Input(SHARE_FORUM_INPUT)
    SubscribableChannel shareForumInput();

    @Input(DELETE_FORUM_INPUT)
    SubscribableChannel deleteForumInput();

    @Input(REDUNDANCY_ACTION)
    SubscribableChannel redundanyInput();

    /** 分享 */
    String SHARE_INPUT = "shareInput";

    /** 分享帖子 */
    String SHARE_FORUM_INPUT = "shareForumInput";

    /** 删除帖子 */
    String DELETE_FORUM_INPUT = "deleteForumInput";

    /**
     * The string value, not the constant's name, is the binding name configuration must use.
     */
    String REDUNDANCY_ACTION = "redundanyInput";

    /** 删除帖子（发送端，MessageOutHandler） */
    String DELETE_FORUM_OUTPUT = "deleteForumOutput";

    /**
     * Messages sent on this channel go to the destination configured for deleteForumOutput.
     */
    @Output(DELETE_FORUM_OUTPUT)
    MessageChannel deleteForumOutput();
}
