/*
 * Gives constant labels for the ALL invite type. Both title methods return fixed strings without
 * reading their arguments, so the text is the same for every context or history record.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *  默认处理
 */
@Component
public class DefaultInviteTypeProcessor implements InviteTypeProcessor {
    private static final Logger log = LoggerFactory.getLogger(DefaultInviteTypeProcessor.class);

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        return "未配置的类型";
    }

    /**
     * Reports ALL instead of one concrete type, and this is the value that any selection by
     * support() will match this bean against.
     */
    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.ALL;
    }

    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        return "其他分享邀请";
    }
}
