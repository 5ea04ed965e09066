package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.common.vo.Json;

/**
 * Service for per-user message state; every method but the count returns a Json wrapper rather
 * than throwing for the caller.
 */
public interface MessageUserService {
    /**
     * 根据消息Id更新数据
     *
     * @param id
     * @return
     */
    Json updateById(Long id);


    /**
     * 清空或者删除消息
     *
     * @param type
     * @param niche
     * @param msgId
     * @return
     */
    Json updateOrDelete(Integer type, Byte niche, Long msgId, String userId);

    /**
     * 查询消息总数
     *
     * @param msgParentType
     * @return
     */
    int countTotalMsg(Long msgParentType);
}
