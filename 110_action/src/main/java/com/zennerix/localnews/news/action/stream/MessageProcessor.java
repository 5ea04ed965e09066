/*
 * Declares the Spring Cloud Stream bindings for user actions: seven outbound MessageChannel
 * bindings that publish actions and two inbound SubscribableChannel bindings for user location and
 * redundancy data. Each method's annotation takes one of the string constants, and that string is
 * the binding name that stream configuration maps to a broker destination. Producers send on the
 * output channels, and listeners subscribe to the inputs by the same constants.
 */
package com.zennerix.localnews.news.action.stream;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.SubscribableChannel;

/**
 * 这个接口主要提供了用户行为的消息入口
 */
public interface MessageProcessor {
    /**
     * 评论
     */
    String COMMENT_OUTPUT = "commentOutput";

    /**
     * 贴吧post
     */
    String FORUM_POST_OUTPUT = "forumPostOutput";

    /**
     * 标签记录
     */
    String NOTE_OUTPUT = "noteOutput";

    /**
     * 分享行为
     */
    String SHARE_OUTPUT = "shareOutput";

    /**
     * 记录转发内容id数RPC
     */
    String SHARE_FORUM_OUTPUT = "shareForumOutput";

    /**
     * 浏览/点赞行为
     */
    String VIEW_OUTPUT = "viewOutput";

    /**
     * 收藏行为
     */
    String COLLECT_OUTPUT = "collectOutput";


    /**
     * 用户位置入站标识
     */
    String USER_LOCATION_INPUT = "userLocationInput";

    /**
     * 用户冗余入站标识
     */
    String USER_REDUNDANCY_INPUT = "userRedundancyInput";

    /**
     * The annotation value must equal the constant exactly, because a binding whose name differs
     * from its configuration entry gets no configured destination.
     */
    @Output(COMMENT_OUTPUT)
    MessageChannel commentOutput();

    @Output(FORUM_POST_OUTPUT)
    MessageChannel forumPostOutput();

    @Output(NOTE_OUTPUT)
    MessageChannel noteOutput();

    @Output(SHARE_OUTPUT)
    MessageChannel shareOutput();

    /**
     * This binding is separate from the share output, so consumers of the two destinations receive
     * different messages.
     */
    @Output(SHARE_FORUM_OUTPUT)
    MessageChannel shareForumOutput();

    @Output(VIEW_OUTPUT)
    MessageChannel viewOutput();

    /**
     * Collect actions get their own binding rather than sharing the view channel.
     */
    @Output(COLLECT_OUTPUT)
    MessageChannel collectOutput();

    /**
     * 用户位置入站
     */
    @Input(USER_LOCATION_INPUT)
    SubscribableChannel userLocationInput();

    /**
     * 用户冗余数据入站
     */
    @Input(USER_REDUNDANCY_INPUT)
    SubscribableChannel userRedundancyInput();


}
