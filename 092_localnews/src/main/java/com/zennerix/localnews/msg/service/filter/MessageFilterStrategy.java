package com.zennerix.localnews.msg.service.filter;

import com.zennerix.localnews.mq.common.constant.MessageFilterEventTypeEnum;

/**
 * 消息过滤
 *
 */

public interface MessageFilterStrategy {

    /**
     * 过滤引擎
     * @param param
     * @return
     */
    Object filter(Object param, String msgType);

    /**
     * 是否匹配逻辑
     *
     * @param eventTypeEnum
     * @return true匹配
     */
    boolean match(MessageFilterEventTypeEnum eventTypeEnum);
}
