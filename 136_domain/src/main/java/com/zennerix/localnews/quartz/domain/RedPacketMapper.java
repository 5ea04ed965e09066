/*
 * MyBatis mapper that lists red packets to push, sets a push flag by id, and writes a RedPacket
 * back by primary key.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.RedPacket;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RedPacketMapper {

    int updateByPrimaryKeySelective(RedPacket redPacket);

    List<RedPacket> queryPushList();

    int updatePushFlag(Long id);
}
