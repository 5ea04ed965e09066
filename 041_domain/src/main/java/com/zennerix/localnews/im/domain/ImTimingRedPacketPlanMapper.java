/*
 * MyBatis mapper that exposes only a primary-key lookup of a timing red packet plan.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.ImTimingRedPacketPlan;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImTimingRedPacketPlanMapper {

    ImTimingRedPacketPlan selectByPrimaryKey(@Param("id") Long id);
}
