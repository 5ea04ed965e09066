/*
 * Forwards invite-record calls to a Feign client: one credits cash for an invited user, and two
 * read a record, either by the invited user or by its id. Each method returns the response body as
 * is, so a null body comes back as null and client exceptions reach the caller.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.InviteRecordFeignService;
import com.zennerix.localnews.vo.InviteRecord;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName InviteRecordIntegrationService
 **/
@Service
public class InviteRecordIntegrationService {

    @Autowired
    private InviteRecordFeignService inviteRecordFeignService;

    /**
     * 邀请用户成功后不定时分润
     *
     * @param userId
     * @param invitedUserId 被邀请用户id
     * @param cash
     */
    public Long updateInviteCash(Long userId, Long invitedUserId, BigDecimal cash) {
        // The Long result is whatever the remote call puts in its body; it is passed on without a
        // null or range check.
        return inviteRecordFeignService.updateInviteCash(userId, invitedUserId, cash).getBody();
    }

    /**
     * 通过被邀请用户查询邀请信息
     *
     * @param userId
     * @param invitedUserId
     * @return
     */
    public InviteRecord getInviteRecordByInvitedUser(Long userId, Long invitedUserId) {
        // Both ids are forwarded in the same order as this method's parameters; the InviteRecord
        // body is returned unchanged.
        return inviteRecordFeignService.getInviteRecordByInvitedUser(userId, invitedUserId).getBody();
    }

    /**
     * 通过分表id查询邀请信息
     *
     * @param userId
     * @param id
     * @return
     */
    public InviteRecord getInviteRecordById(Long userId, Long id) {
        return inviteRecordFeignService.getInviteRecordById(userId, id).getBody();
    }
}
