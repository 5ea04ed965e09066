package com.zennerix.localnews.msg.service.filter;

import com.zennerix.localnews.mq.common.model.dto.MessageFilterInfo;

/**
 * 用户消息过滤引擎
 *
 */
public interface UserMessageFilterService {

    /**
     * 执行过滤引擎
     *
     * @param filterInfo 参数
     */
    void addMessageFilter(MessageFilterInfo filterInfo);
}
