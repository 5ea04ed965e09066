/*
 * Handles WELFARE_VIP invites with one constant label that both obtainTitle and decorateTitle
 * return, so neither the context nor the invite history record changes the text.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;

import org.springframework.stereotype.Component;

@Component
public class WelfareVipInviteTypeProcessor implements InviteTypeProcessor {

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.WELFARE_VIP;
    }

    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        return "万事通开卡邀请";
    }

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        return "万事通开卡邀请";
    }
}
