/*
 * MyBatis mapper that inherits the primary-key CRUD of ImPrivateChatPushContentMapper and adds
 * selectContents, a list lookup keyed by one push id.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.chat.ImPrivateChatPushContent;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ImPrivateChatPushContentExtendMapper extends ImPrivateChatPushContentMapper{

    List<ImPrivateChatPushContent> selectContents(Long pushId);
}
