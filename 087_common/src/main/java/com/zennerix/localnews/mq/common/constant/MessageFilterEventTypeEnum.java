package com.zennerix.localnews.mq.common.constant;

/**
 * @Description 消息过滤事件类型
 */
public enum MessageFilterEventTypeEnum {
    /**
     * 评论删除事件
     */
    COMMENT_REPLY_DELETE_EVENT,
    /**
     * 执行原来的跳过判断
     */
    JUMP_FILTER
}
