/*
 * Primary-key CRUD for ImPrivateChatPushContent, with no @Mapper of its own;
 * ImPrivateChatPushContentExtendMapper extends and annotates it, and each int result is an
 * affected-row count.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.chat.ImPrivateChatPushContent;

public interface ImPrivateChatPushContentMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ImPrivateChatPushContent record);

    int insertSelective(ImPrivateChatPushContent record);

    ImPrivateChatPushContent selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ImPrivateChatPushContent record);

    int updateByPrimaryKey(ImPrivateChatPushContent record);
}
