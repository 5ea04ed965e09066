/*
 * MyBatis mapper that inherits the primary-key CRUD of ImPrivateChatPushMapper and adds
 * listPrivateChatPush, whose filters are read as properties of the ListPrivateChatParam.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.chat.ImPrivateChatPush;
import com.zennerix.localnews.im.param.ListPrivateChatParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ImPrivateChatPushExtendMapper extends ImPrivateChatPushMapper {

    List<ImPrivateChatPush> listPrivateChatPush(ListPrivateChatParam param);
}
