package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserEarningsMapper {
    List<com.zennerix.localnews.user.vo.UserEarnings> getUserEarningsList(com.zennerix.localnews.user.model.param.earnings.UserEarningsParam p0);

    int insertSelective(com.zennerix.localnews.user.vo.UserEarnings p0);

    int updateByPrimaryKeySelective(com.zennerix.localnews.user.vo.UserEarnings p0);

    com.zennerix.localnews.user.vo.UserEarnings getEarningsByTypeAndRelationId(@Param("p0") Long p0, @Param("p1") Long p1);

}
