/*
 * Holds a SHARE_FORUM user action with a target id and an InviteTypeEnum value. It matches
 * ShareActionEvent field for field and differs only in the fixed action.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.news.enums.UserActionEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ShareForumActionEvent  extends UserActionEvent {
    private final UserActionEnum action = UserActionEnum.SHARE_FORUM;
    private Long targetId;

    private InviteTypeEnum inviteTypeEnum;

    private ShareForumActionEvent() {

    }

    /**
     * The constructor is private, so callers start here and then chain setTargetId and
     * setInviteTypeEnum, both of which return this.
     */
    public static ShareForumActionEvent of() {
        return new ShareForumActionEvent();
    }
    public UserActionEnum getAction() {
        return action;
    }

    public Long getTargetId() {
        return targetId;
    }

    public InviteTypeEnum getInviteTypeEnum() {
        return inviteTypeEnum;
    }

    public ShareForumActionEvent setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public ShareForumActionEvent setInviteTypeEnum(InviteTypeEnum inviteTypeEnum) {
        this.inviteTypeEnum = inviteTypeEnum;
        return this;
    }
}
