package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVisitMapper {
    Integer update(com.zennerix.localnews.user.vo.UserVisit userVisit);

    int insert(com.zennerix.localnews.user.vo.UserVisit userVisit);

    List<com.zennerix.localnews.user.vo.UserVisit> selectLastVisitorHeadImg(@Param("userId") Long userId, @Param("limit") Integer limit);

    int updateUserInfo(@Param("tableName") String tableName, @Param("userId") Long userId, @Param("nickname") String nickname, @Param("headImg") String headImg, @Param("sex") Byte sex);

    Integer selectCountByUserId(Long userId);

    Integer selectCountByTime(@Param("userId") Long userId, @Param("date") Date date);

    List<com.zennerix.localnews.user.vo.UserVisit> queryPageByVisitDate(@Param("start") Integer start, @Param("pageSize") Object pageSize, @Param("userId") Object userId);

}
