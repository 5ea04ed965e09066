package com.zennerix.localnews.user.invite.impl;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.user.invite.InviteProcessService;
import com.zennerix.localnews.user.invite.InviteTypeProcessor;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * InviteProcessService has no implementation in the code this build was made from. The invite
 * title is built here by the invite-type processors (getInviteTitle); the other methods fail with
 * UnsupportedOperationException naming themselves.
 */
@Service("userModuleInviteProcessServiceImpl")
public class InviteProcessServiceImpl implements InviteProcessService {

    private final Map<InviteTypeEnum, InviteTypeProcessor> processorMap = new EnumMap<>(InviteTypeEnum.class);

    public InviteProcessServiceImpl(List<InviteTypeProcessor> processors) {
        processors.forEach(processor -> processorMap.put(processor.support(), processor));
    }

    @Override
    public void execAsyncActiveInvite(com.zennerix.localnews.user.param.InviteProcessParam arg0) {
        throw new UnsupportedOperationException("InviteProcessService.execAsyncActiveInvite is not implemented in this build");
    }

    @Override
    public java.lang.String getFinalInviteTitle(com.zennerix.localnews.user.vo.UserInviteHistoryBean arg0) {
        throw new UnsupportedOperationException("InviteProcessService.getFinalInviteTitle is not implemented in this build");
    }

    @Override
    public String getInviteTitle(UserInviteHistoryBean inviteHistory) {
        // the processor of the invite's type, else the one for all types
        InviteTypeEnum type = null;
        if (inviteHistory.getType() != null) {
            try {
                type = InviteTypeEnum.valueOf(inviteHistory.getType());
            } catch (IllegalArgumentException e) {
                type = null;
            }
        }
        InviteTypeProcessor processor = type == null ? null : processorMap.get(type);
        if (processor == null) {
            processor = processorMap.get(InviteTypeEnum.ALL);
        }
        return processor == null ? null : processor.decorateTitle(inviteHistory);
    }

    @Override
    public java.lang.String getLevelTwoFinalInviteTitle(java.lang.Long arg0, com.zennerix.localnews.user.vo.UserInviteHistoryBean arg1) {
        throw new UnsupportedOperationException("InviteProcessService.getLevelTwoFinalInviteTitle is not implemented in this build");
    }
}
