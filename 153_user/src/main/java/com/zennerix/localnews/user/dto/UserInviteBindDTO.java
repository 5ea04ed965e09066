/*
 * Carries the inputs and outcome of binding an invitee to an inviter: both user IDs, the bind
 * method, an optional activity link, refresh and callback flags, and the resulting history and
 * user. The Boolean flags default to false, except alreadyHas, which starts null.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.localnews.user.enums.InviteBindMethodEnum;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import lombok.Data;

/**
 * @Description: 邀请人绑定
 */
@Data
public class UserInviteBindDTO {
    /**
     * 被邀请人（用户ID）
     */
    private Long userId;

    /**
     * 邀请人ID
     */
    private Long inviteUserId;

    /**
     * 是否有效期内 false为无效（纯输入邀请码）！
     */
    private Boolean activeCodeHasTime = false;

    /***
     * 追加活动编号：如有，邀请事件记录
     */
    private Long relationId;
    /**
     * Title that goes with relationId for the activity record.
     */
    private String relationTitle;

    /***
     * 邀请绑定方式
     */
    private InviteBindMethodEnum inviteBindMethodEnum;

    /**
     * 是否需要重新刷新用户挂载信息
     */
    private Boolean needUpdate = false;

    /**
     * 是否需要邀请回调业务进行http接口的回调处理
     */
    private Boolean isCallback = false;

    /**
     * 是否已邀请
     */
    private Boolean alreadyHas;

    private UserInviteHistoryBean userInviteHistoryBean;

    /**
     * 邀请用户信息
     */
    private User user;
}
