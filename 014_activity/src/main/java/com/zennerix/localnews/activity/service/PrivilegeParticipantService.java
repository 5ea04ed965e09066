package com.zennerix.localnews.activity.service;

/**
 * 优惠活动参加
 */
public interface PrivilegeParticipantService {

    /** 保存用户参加活动的记录(含邀请人) */
    void saveParticipantPrivilege(Long userId, Long inviteUserId, Long privilegeId, String ip);
}
