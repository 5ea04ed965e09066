/*
 * Labels PERSONAL_HOMEPAGE invites. obtainTitle returns a constant label without reading the
 * context, and decorateTitle appends the history record's relation title to a fixed prefix.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;

import org.springframework.stereotype.Component;

@Component
public class PersonalHomepageInviteProcessor implements InviteTypeProcessor {

    @Override
    public String obtainTitle(InviteProcessorContext context) {

        return "个人主页";

    }

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.PERSONAL_HOMEPAGE;
    }

    /**
     * This follows the merchant processor: there is no blank check, and the stored relation title
     * is appended unchanged.
     */
    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        return "分享的" + inviteHistory.getRelationTitle();
    }
}
