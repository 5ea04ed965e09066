/*
 * MyBatis mapper that picks virtual users that can be recommended, either by model or at random.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.business.VirtualUser;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface VirtualUserMapper {
    //查询可推荐的虚拟用户
    List<VirtualUser> selectByModel(VirtualUser virtualUser);
    //随机查询可推荐的虚拟用户
    List<VirtualUser> selectRandModel(@Param("num") Integer num,@Param("exitUserId") List<Long> exitUserId);
}
