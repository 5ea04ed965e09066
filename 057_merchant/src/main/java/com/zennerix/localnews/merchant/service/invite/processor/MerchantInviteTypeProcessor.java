/*
 * Labels MERCHANT invites. obtainTitle returns a constant label regardless of context, while
 * decorateTitle puts a fixed prefix in front of the stored relation title.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;

import org.springframework.stereotype.Component;

@Component
public class MerchantInviteTypeProcessor implements InviteTypeProcessor {

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        return "商户信息";

    }

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.MERCHANT;
    }

    /**
     * There is no blank check here, so the stored relation title is appended to the prefix exactly
     * as the entity returns it.
     */
    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        return "分享的" + inviteHistory.getRelationTitle();
    }
}
