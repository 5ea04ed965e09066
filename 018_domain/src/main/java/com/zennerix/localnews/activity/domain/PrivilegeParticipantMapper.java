/*
 * MyBatis mapper for the people who joined a discount activity. It records a participant, counts
 * one user's entries in an activity, and lists or counts the entries that a given user invited.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.PrivilegeParticipantVO;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 优惠活动参加记录(b_privilege_participant)
 */
@Mapper
public interface PrivilegeParticipantMapper {

    int insert(PrivilegeParticipantVO record);

    /**
     * Returns how many participant rows this user has in this activity. A result of 0 means the
     * user has none.
     */
    int countByUser(@Param("privilegeId") Long privilegeId, @Param("userId") Long userId);

    /** inviteUserId 邀请参加活动的记录，最新的在前 */
    List<PrivilegeParticipantVO> listByInviteUser(@Param("privilegeId") Long privilegeId,
                                                  @Param("inviteUserId") Long inviteUserId);

    int countByInviteUser(@Param("privilegeId") Long privilegeId, @Param("inviteUserId") Long inviteUserId);
}
