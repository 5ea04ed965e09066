package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InviteRecordMapper {
    com.zennerix.localnews.user.vo.InviteRecord getInviteRecordByUser(com.zennerix.localnews.user.param.InviteRecordParam inviteRecordParam);

    int updateInviteRecord(com.zennerix.localnews.user.vo.InviteRecord inviteRecord);

    List<com.zennerix.localnews.user.vo.InviteRecord> queryUserInviteRecord(com.zennerix.localnews.user.param.InviteRecordParam inviteRecordParam);

    Integer addInviteRecord(com.zennerix.localnews.user.vo.InviteRecord inviteRecord);

    int updateInviteCash(@Param("userId") Long userId, @Param("invitedUserId") Long invitedUserId, @Param("cash") BigDecimal cash);

    Integer checkIsAssociation(Long userId);

}
