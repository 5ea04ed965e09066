/*
 * MyBatis mapper that inserts one red packet distribution record selectively and returns an int
 * result.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.ImRedPacketDistributeRecord;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImRedPacketDistributeRecordExtendMapper {

    int insertSelective(ImRedPacketDistributeRecord record);
}
