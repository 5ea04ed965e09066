package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserSyncMapper {
    int updateInviteRecord(com.zennerix.localnews.user.vo.UserSync userSync);

    int updateHelpInfo(com.zennerix.localnews.user.vo.UserSync userSync);

    int updateMarketOrder(com.zennerix.localnews.user.vo.UserSync userSync);

    int updateRedPacketObtainHistory(com.zennerix.localnews.user.vo.UserSync userSync);

}
