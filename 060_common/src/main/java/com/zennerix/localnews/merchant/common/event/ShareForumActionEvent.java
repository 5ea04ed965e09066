/*
 * Describes a forum share event, built like the share event but always reporting SHARE_FORUM as
 * its action; create it with of() and fill it in with chained setters.
 */
package com.zennerix.localnews.merchant.common.event;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.common.enums.UserActionEnum;
import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality includes the parent's fields as well as targetId, inviteTypeEnum and action.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class ShareForumActionEvent extends UserActionEvent {
    private final UserActionEnum action = UserActionEnum.SHARE_FORUM;

    private Long targetId;
    private InviteTypeEnum inviteTypeEnum;

    @Override
    public UserActionEnum getAction(){
        return this.action;
    }

    public static ShareForumActionEvent of(){
        return new ShareForumActionEvent();
    }

    /**
     * Because this setter is written out, Lombok makes no void setter for the field, and the
     * returned this allows chaining.
     */
    public ShareForumActionEvent setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public ShareForumActionEvent setInviteTypeEnum(InviteTypeEnum inviteTypeEnum) {
        this.inviteTypeEnum = inviteTypeEnum;
        return this;
    }

}
