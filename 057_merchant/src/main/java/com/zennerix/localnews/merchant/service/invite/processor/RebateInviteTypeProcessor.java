/*
 * Labels REBATE invites. obtainTitle returns a constant label. decorateTitle reads the history
 * record's relation title only to choose between two fixed phrases.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.stereotype.Component;

@Component
public class RebateInviteTypeProcessor implements InviteTypeProcessor {

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        return "商品分享";
    }

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.REBATE;
    }

    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        // The stored title only picks the branch and never appears in the output: a blank title
        // gives the generic label, and any other title gives the fixed product phrase.
        if (StringUtils.isBlank(inviteHistory.getRelationTitle())) {
            return "其他分享";

        }
        return "分享的商品";
    }
}
