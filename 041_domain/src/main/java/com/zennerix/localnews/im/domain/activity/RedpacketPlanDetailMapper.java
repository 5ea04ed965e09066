/*
 * Adds red-packet plan detail queries to the MyBatis-Plus BaseMapper CRUD for
 * RedpacketPlanDetailEntity. getActiveRedpacket returns a single entity, so a statement that
 * matches several rows makes MyBatis throw.
 */
package com.zennerix.localnews.im.domain.activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RedpacketPlanDetailMapper extends BaseMapper<RedpacketPlanDetailEntity> {
    RedpacketPlanDetailEntity getActiveRedpacket(Long groupId);

    List<RedpacketPlanDetailEntity> getClosestRedpacket(@Param("groupId") Long groupId, @Param("beforeTime") Date beforeTime, @Param("closestTime") Date closestTime);

    List<RedpacketPlanDetailEntity> getWaitRedpacket(Date time);

    List<RedpacketPlanDetailEntity> getReceiveRedpacket(Date date);
}
