package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InviteRecordMapper {
    com.zennerix.localnews.user.vo.InviteRecord getInviteRecordByUser(com.zennerix.localnews.user.param.InviteRecordParam p0);

    int updateInviteRecord(com.zennerix.localnews.user.vo.InviteRecord p0);

    List<com.zennerix.localnews.user.vo.InviteRecord> queryUserInviteRecord(com.zennerix.localnews.user.param.InviteRecordParam p0);

    Integer addInviteRecord(com.zennerix.localnews.user.vo.InviteRecord p0);

    int updateInviteCash(@Param("p0") Long p0, @Param("p1") Long p1, @Param("p2") BigDecimal p2);

    Integer checkIsAssociation(Long p0);

}
