/*
 * MyBatis mapper for red packet rows: a selective insert, a lookup by id, and a selective update
 * by primary key.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.ImRedPacket;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImRedPacketMapper {

    int insertSelective(ImRedPacket record);

    ImRedPacket selectByPrimaryKey(@Param("id") Long id);

    int updateByPrimaryKeySelective(ImRedPacket record);
}
