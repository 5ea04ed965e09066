package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WxOfficialAccountMapper {
    com.zennerix.localnews.user.vo.WxOfficialAccount selectByOpenId(String openId);

    Integer insertSelective(com.zennerix.localnews.user.vo.WxOfficialAccount wxOfficialAccount);

    Integer updateByPrimaryKeySelective(com.zennerix.localnews.user.vo.WxOfficialAccount wxOfficialAccount);

    String selectFocusOpenId(@Param("unionId") String unionId, @Param("appId") String appId);

}
