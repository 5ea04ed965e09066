/*
 * MyBatis mapper for timing red packet plans: a selective insert, a lookup by id, a selective
 * update by primary key, and two list queries that both filter by chat room id.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.ImTimingRedPacketPlan;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImTimingRedPacketPlanExtendMapper {

    int insertSelective(ImTimingRedPacketPlan record);

    ImTimingRedPacketPlan selectByPrimaryKey(@Param("id") Long id);

    int updateByPrimaryKeySelective(ImTimingRedPacketPlan record);

    List<ImTimingRedPacketPlan> listByChatRoomId(@Param("chatRoomId") String chatRoomId);

    List<ImTimingRedPacketPlan> listPlansByChatRoomId(@Param("chatRoomId") String chatRoomId);
}
