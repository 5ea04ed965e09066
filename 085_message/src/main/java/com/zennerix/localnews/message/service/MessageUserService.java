package com.zennerix.localnews.message.service;

import com.zennerix.localnews.common.vo.Json;

/**
 * Read and delete actions on a user's messages.
 */
public interface MessageUserService {

    /**
     * 将用户 更改为已读
     * @param msgId
     * @return
     */
    Json updateById(Long msgId);

    /**
     * 修改或删除消息
     * @param caozuoType  0 表示已读状态  1 表示删除
     * @param id 消息id
     * @param userId 用户id
     * @return
     */
    Json updateOrDelete(Integer caozuoType, Long id, Long userId);

    /**
     * 查询用户所有消息总数
     * @param userId
     * @return
     */
    int countTotalMsg(Long userId);
}
