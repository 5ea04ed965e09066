package com.zennerix.localnews.msg.service.filter;

import com.zennerix.localnews.mq.common.model.dto.MessageFilterInfo;

/**
 * 消息过滤存储服务
 *
 */

public interface MessageFilterSaveStrategy {

    /**
     * 保存同类消息
     *
     * @param filterInfo 过滤信息
     */
    void saveLogic(MessageFilterInfo filterInfo);

    /**
     * 是否匹配逻辑
     *
     * @param filterInfo 过滤信息
     * @return true匹配
     */
    boolean match(MessageFilterInfo filterInfo);
}
