package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserSyncMapper {
    int updateInviteRecord(com.zennerix.localnews.user.vo.UserSync p0);

    int updateHelpInfo(com.zennerix.localnews.user.vo.UserSync p0);

    int updateMarketOrder(com.zennerix.localnews.user.vo.UserSync p0);

    int updateRedPacketObtainHistory(com.zennerix.localnews.user.vo.UserSync p0);

}
