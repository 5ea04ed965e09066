package com.zennerix.localnews.user.invite;

import com.zennerix.localnews.user.param.InviteProcessParam;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;

/**
 * Entry points for activating invite relations and building invitation wording for different
 * invite types.
 */
public interface InviteProcessService {
    /**
     * 异步激活邀请关系
     * @param param
     */
    void execAsyncActiveInvite(InviteProcessParam param);

    /**
     * 根据邀请对象获取邀请文案
     * @param invitedUser
     * @return
     */
    String getFinalInviteTitle(UserInviteHistoryBean invitedUser);

    /**
     * 获取邀请文案
     * @param invitedUser
     * @return
     */
    String getInviteTitle(UserInviteHistoryBean invitedUser);

    /**
     * 获取邀请二级好友文案
     * @param userId，invitedUser
     * @return
     */
    String getLevelTwoFinalInviteTitle(Long userId,UserInviteHistoryBean invitedUser);
}
