package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAccountMapper {
    int addUserWithdrawalCash(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    com.zennerix.localnews.user.vo.UserAccount getUserAccount(Long p0);

    int addUserAccount(com.zennerix.localnews.user.vo.UserAccount p0);

    BigDecimal getAccountTempCash(Long p0);

    Integer updateUserAccountWithVersion(com.zennerix.localnews.user.vo.UserAccount p0);

    Integer addUserTempCash(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    Integer addUserStabilizeCash(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    Integer addUserDrawableCash(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    Integer addUserSaveCash(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    int addUserTotalCash(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    Integer tempToStabilize(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    Integer stabilizeToDrawable(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    Integer drawableToWithdrawal(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    Integer tempToDrawable(@Param("p0") Long p0, @Param("p1") BigDecimal p1);

    Integer addUserTempGold(@Param("p0") Object p0, @Param("p1") Integer p1);

    Integer addUserUsableGold(@Param("p0") Object p0, @Param("p1") Integer p1);

    Integer addUserConsumeGold(@Param("p0") Object p0, @Param("p1") Integer p1);

    int addUserTotalGold(@Param("p0") Object p0, @Param("p1") Integer p1);

    Integer subUserUsableGold(@Param("p0") Object p0, @Param("p1") Integer p1);

}
