/*
 * Holds a SHARE user action with the id of what was shared and an InviteTypeEnum value. Outside
 * the class, of() is the only way to create one, and chained setters fill it in.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.news.enums.UserActionEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ShareActionEvent extends UserActionEvent {

    private final UserActionEnum action = UserActionEnum.SHARE;

    private Long targetId;

    private InviteTypeEnum inviteTypeEnum;

    private ShareActionEvent() {

    }

    public static ShareActionEvent of() {
        return new ShareActionEvent();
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

    public ShareActionEvent setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public ShareActionEvent setInviteTypeEnum(InviteTypeEnum inviteTypeEnum) {
        this.inviteTypeEnum = inviteTypeEnum;
        return this;
    }
}
