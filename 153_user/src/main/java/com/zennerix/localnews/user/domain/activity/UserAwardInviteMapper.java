/*
 * MyBatis mapper for invite relations between an inviting user and an invited user. It offers
 * primary-key insert, lookup, selective update and delete, plus single-record lookups by inviter
 * and user, or by user and status. Each method runs the mapped statement of the same name.
 */
package com.zennerix.localnews.user.domain.activity;

import com.zennerix.localnews.user.model.entity.UserAwardInviteBean;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAwardInviteMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserAwardInviteBean record);

    UserAwardInviteBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserAwardInviteBean record);

    /**
     * 根据邀请人id和用户id，获取邀请关系
     *
     * @param inviteCodeId
     * @param userId
     * @return
     */
    UserAwardInviteBean selectByInviteUser(@Param("inviteUserId") Long inviteCodeId, @Param("userId") Long userId);

    /**
     * 根据用id和状态，获取最新的邀请的邀请关系
     *
     * @param userId
     * @param status
     * @return
     */
    UserAwardInviteBean selectByUserId(@Param("userId") Long userId, @Param("status") Integer status);

}
