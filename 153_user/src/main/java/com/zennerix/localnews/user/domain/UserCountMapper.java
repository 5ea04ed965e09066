package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserCountMapper {
    List<com.zennerix.localnews.user.vo.Tuple> queryUserTotal();

    List<com.zennerix.localnews.user.vo.Tuple> queryVipTotal();

    List<com.zennerix.localnews.user.model.dto.UserInviteRankDTO> queryInviteByPage(@Param("startId") Integer startId, @Param("limit") Integer limit, @Param("modifyDate") Date modifyDate);

    List<com.zennerix.localnews.user.model.dto.UserSaveCashDTO> querySaveCashByPage(@Param("saveCashIndex") Integer saveCashIndex, @Param("startId") Integer startId, @Param("limit") Integer limit);

}
