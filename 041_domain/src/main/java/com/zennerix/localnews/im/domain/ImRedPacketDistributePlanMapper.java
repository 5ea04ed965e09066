/*
 * MyBatis mapper that inserts one red packet distribution plan row and returns an int result.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.ImRedPacketDistributePlan;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImRedPacketDistributePlanMapper {

    int insert(ImRedPacketDistributePlan record);
}
