/*
 * MyBatis mapper for chat rooms: it finds one room by room id or by area code, inserts a room
 * selectively, and lists the enabled rooms.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.vo.ImChatroom;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImChatroomExtendMapper {

    ImChatroom selectByChatRoomId(@Param("chatRoomId") String chatRoomId);

    ImChatroom selectByAreaCode(@Param("areaCode") String areaCode);

    int insertSelective(ImChatroom record);

    List<ImChatroom> listEnabled();
}
