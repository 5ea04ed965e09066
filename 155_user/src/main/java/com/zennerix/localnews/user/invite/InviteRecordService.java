/*
 * Contract for invite records and their bounties: adding a record between an inviter and an
 * invited user, looking records up, updating status or cash, checking whether a user can be
 * associated, and reading a user's bounty and promotion summaries.
 */
package com.zennerix.localnews.user.invite;

import com.zennerix.localnews.user.dto.BountyDTO;
import com.zennerix.localnews.user.dto.UserPayPromoteDTO;
import com.zennerix.localnews.user.vo.InviteRecord;

import java.math.BigDecimal;

public interface InviteRecordService {
    /*获取赏金*/
    BountyDTO getUserBountyInfo(Long userId);


    /*获取推广人列表*/
    UserPayPromoteDTO getUserPayPromote(Long userId);

    /*新增邀请记录*/
    Long addInviteRecord(Long inviteUserId, Long beInviteUserId, String equipment);

    /*修改邀请赏金信息状态码*/
    Long updateInviteCash(Long userId, Long id, BigDecimal b);

    /*根据条件查询邀请记录*/
    InviteRecord getInviteRecordByInvitedUser(Long beInviteUserId, Long id);

    /*修改邀请记录状态*/
    Boolean updateInviteRecord(InviteRecord inviteRecord);

    /*根据邀请记录id查询邀请记录*/
    InviteRecord getInviteRecordById(Long userId, Long id);

    /*判断是否可以关联*/
    Boolean checkIsAssociation(Long userId);

    /*插入普通用户邀请记录*/
    Boolean insertNormal(Long userId, Long id);
}
