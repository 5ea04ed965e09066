/*
 * MyBatis mapper for Vip rows, which are looked up and counted by user id and WeChat uid, and
 * inserted or updated.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.Vip;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface VipMapper {
    Vip selectVipByUser(@Param("userId") Long userId, @Param("wechatUid") String wechatUid);

    int insertSelective(Vip vip);

    int updateUserGuide(Long id);

    int updateUserVip(Vip vip);

    int countVipByUser(Long userId);
}
