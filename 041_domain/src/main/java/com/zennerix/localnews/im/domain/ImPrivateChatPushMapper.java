/*
 * Primary-key CRUD for ImPrivateChatPush, with no @Mapper of its own;
 * ImPrivateChatPushExtendMapper extends and annotates it, and each int result is an affected-row
 * count.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.chat.ImPrivateChatPush;

public interface ImPrivateChatPushMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ImPrivateChatPush record);

    int insertSelective(ImPrivateChatPush record);

    ImPrivateChatPush selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ImPrivateChatPush record);

    int updateByPrimaryKey(ImPrivateChatPush record);
}
