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

    List<com.zennerix.localnews.user.model.dto.UserInviteRankDTO> queryInviteByPage(@Param("p0") Integer p0, @Param("p1") Integer p1, @Param("p2") Date p2);

    List<com.zennerix.localnews.user.model.dto.UserSaveCashDTO> querySaveCashByPage(@Param("p0") Integer p0, @Param("p1") Integer p1, @Param("p2") Integer p2);

}
