package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserEarningsMapper {
    List<com.zennerix.localnews.user.vo.UserEarnings> getUserEarningsList(com.zennerix.localnews.user.model.param.earnings.UserEarningsParam userEarningsParam);

    int insertSelective(com.zennerix.localnews.user.vo.UserEarnings userEarnings);

    int updateByPrimaryKeySelective(com.zennerix.localnews.user.vo.UserEarnings userEarnings);

    com.zennerix.localnews.user.vo.UserEarnings getEarningsByTypeAndRelationId(@Param("userId") Long userId, @Param("relationId") Long relationId);

}
