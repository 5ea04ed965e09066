/*
 * Supplies fixed labels for invites of type ACTIVE_CODE. support() names the type this processor
 * answers for. obtainTitle and decorateTitle each return a constant string and read neither the
 * context nor the invite history record.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;

import org.springframework.stereotype.Component;

/**
 * @Description 激活码分享
 */
@Component
public class ActiveCodeInviteTypeProcessor implements InviteTypeProcessor {

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        return "激活码";
    }

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.ACTIVE_CODE;
    }

    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        return "的激活码邀请";
    }
}
