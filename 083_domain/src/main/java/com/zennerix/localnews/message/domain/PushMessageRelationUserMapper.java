package com.zennerix.localnews.message.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for the push message to user relation.
 */
@Mapper
public interface PushMessageRelationUserMapper {

    /**
     * 根据用户 user_id 和消息 messageId 更新push 消息的阅读状态
     *
     * @param userId
     * @param messageId
     * @return
     */
    int updateMessageChecked(@Param("userId") Long userId, @Param("messageId") Long messageId);
}
