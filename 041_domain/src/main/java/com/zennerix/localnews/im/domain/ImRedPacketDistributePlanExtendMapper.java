/*
 * MyBatis mapper that lists the distribution plan rows of one red packet and updates a plan row
 * selectively by primary key.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.ImRedPacketDistributePlan;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImRedPacketDistributePlanExtendMapper {

    List<ImRedPacketDistributePlan> listByRedPacketId(@Param("redPacketId") Long redPacketId);

    int updateByPrimaryKeySelective(ImRedPacketDistributePlan record);
}
