package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVisitMapper {
    Integer update(com.zennerix.localnews.user.vo.UserVisit p0);

    int insert(com.zennerix.localnews.user.vo.UserVisit p0);

    List<com.zennerix.localnews.user.vo.UserVisit> selectLastVisitorHeadImg(@Param("p0") Long p0, @Param("p1") Integer p1);

    int updateUserInfo(@Param("p0") String p0, @Param("p1") Long p1, @Param("p2") String p2, @Param("p3") String p3, @Param("p4") Byte p4);

    Integer selectCountByUserId(Long p0);

    Integer selectCountByTime(@Param("p0") Long p0, @Param("p1") Date p1);

    List<com.zennerix.localnews.user.vo.UserVisit> queryPageByVisitDate(@Param("p0") Integer p0, @Param("p1") Object p1, @Param("p2") Object p2);

}
