/*
 * Third invite award filter: fails with the REPEAT_USER status when the context marks the invite
 * as not effective, and otherwise passes.
 */
package com.zennerix.localnews.user.activity.filter.impl;

import com.zennerix.localnews.user.activity.filter.InviteAwardFilter;
import com.zennerix.localnews.user.constant.UserInviteAwardStatusEnum;
import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

/**
 * 非新设备
 */
@Component
public class NewEquipmentFilter implements InviteAwardFilter {
    @Override
    public Message run(InviteProcessorContext context) {
        if (!context.isEffective()) {
            return Message.build(false, UserInviteAwardStatusEnum.REPEAT_USER.getLabel())
                    .addParam("status", UserInviteAwardStatusEnum.REPEAT_USER.getCode());
        }
        // Returns null instead of a success Message; the chain treats null as a pass and moves on.
        return null;
    }
}
