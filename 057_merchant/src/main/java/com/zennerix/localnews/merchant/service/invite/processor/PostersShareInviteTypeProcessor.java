/*
 * Handles POSTERS_SHARE invites with a single constant label that both obtainTitle and
 * decorateTitle return. The looked-up title and the decorated history title are therefore
 * identical and do not depend on their arguments.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;

import org.springframework.stereotype.Component;

@Component
public class PostersShareInviteTypeProcessor implements InviteTypeProcessor {
    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.POSTERS_SHARE;
    }

    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        return "海报分享邀请";
    }

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        return "海报分享邀请";
    }
}
