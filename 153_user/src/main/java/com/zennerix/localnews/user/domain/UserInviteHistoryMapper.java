package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserInviteHistoryMapper {
    List<com.zennerix.localnews.user.vo.UserInviteHistoryBean> queryEmptyTitleRecord();

    int updateTitle(com.zennerix.localnews.user.vo.UserInviteHistoryBean userInviteHistoryBean);

    Integer countByInviteUserId(Long inviteUserId);

    com.zennerix.localnews.user.vo.UserInviteHistoryBean selectByUserId(Long userId);

    List<com.zennerix.localnews.user.vo.UserInviteHistoryBean> selectByInviteUserId(Long inviteUserId);

    int insertOrUpdateNotActive(com.zennerix.localnews.user.vo.UserInviteHistoryBean bean);

    List<com.zennerix.localnews.user.vo.UserInviteOrderVO> selectInviteOrder(@Param("num") Integer num,
            @Param("areaCode") String areaCode, @Param("blackList") List<Long> blackList);

}
