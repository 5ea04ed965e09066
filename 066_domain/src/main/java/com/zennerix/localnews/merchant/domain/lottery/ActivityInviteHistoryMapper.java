/*
 * MyBatis mapper for invite history. It inserts invite records, reads one by id, and checks,
 * counts or lists a user's invites. Every query except selectByPrimaryKey binds its Long arguments
 * by the names given in @Param.
 */
package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryParticipatorDTO;
import com.zennerix.localnews.merchant.entity.lottery.ActivityInviteHistoryEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ActivityInviteHistoryMapper {
    int insert(ActivityInviteHistoryEntity record);

    /**
     * Returns null when no invite record has this id.
     */
    ActivityInviteHistoryEntity selectByPrimaryKey(Long id);
    
    /**
     * Looks up records by userId, shareUserId and bizId together and returns an int, such as a
     * count, for the caller to test.
     */
    int queryMatchRecord(@Param("userId") Long userId, @Param("shareUserId") Long shareUserId, @Param("bizId") Long bizId);

    /**
     * 查询用户邀请次数
     * @param userId 用户ID
     * @param phaseId 活动期数Id
     * @return 用户邀请次数
     */
    int countUserInvite(@Param("userId") Long userId, @Param("phaseId") Long phaseId);



    /**
     * 获取用户邀请的用户列表
     * @param userId  用户Id
     * @param phaseId 活动期数id
     * @return  用户列表
     */
    List<LotteryParticipatorDTO>  getUserInvite(@Param("userId") Long userId, @Param("phaseId") Long phaseId);

}
