/*
 * MyBatis mapper over official account rows keyed by openId. It reads, inserts or updates one row,
 * and finds the openId recorded for a unionId under one appId.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.WxOfficialAccount;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WxOfficialAccountMapper {
    WxOfficialAccount selectByOpenId(String openId);

    Integer insertSelective(WxOfficialAccount wxOfficialAccount);

    Integer updateByPrimaryKeySelective(WxOfficialAccount wxOfficialAccount);

    /**
     * Both arguments are bound, so the same unionId can give different openIds under different
     * appIds.
     */
    String selectFocusOpenId(@Param("unionId") String unionId, @Param("appId") String appId);

}
