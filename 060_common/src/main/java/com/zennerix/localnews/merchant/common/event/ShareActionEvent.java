/*
 * Describes a share event that carries a target id and an invite type and always reports SHARE as
 * its action. Instances come from of() and are filled in with chained setters.
 */
package com.zennerix.localnews.merchant.common.event;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.common.enums.UserActionEnum;
import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class ShareActionEvent extends UserActionEvent{

    /**
     * Lombok makes no setter for a final field, so the action cannot change after construction.
     */
    private final UserActionEnum action = UserActionEnum.SHARE;

    private Long targetId;
    private InviteTypeEnum inviteTypeEnum;

    @Override
    public UserActionEnum getAction(){
        return this.action;
    }

    /**
     * The constructor is private, so instances are built as
     * of().setTargetId(5L).setInviteTypeEnum(type).
     */
    public static ShareActionEvent of(){
        return new ShareActionEvent();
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
