/*
 * Builds invite display titles by delegating to the processor the manager selects for a record's
 * type. The level-two variant puts a "from" prefix in front of the record-based title, naming the
 * inviter through the user feign service when the inviter is someone other than the viewer.
 * getInviteTitle goes through a fresh context instead.
 */
package com.zennerix.localnews.merchant.service.invite.impl;

import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.facade.UserFeignService;
import com.zennerix.localnews.merchant.service.invite.InviteProcessService;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessorManager;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InviteProcessServiceImpl implements InviteProcessService {
    private static final Logger log = LoggerFactory.getLogger(InviteProcessServiceImpl.class);

    private final InviteTypeProcessorManager inviteTypeProcessorManager;
    private  final UserFeignService userFeignService;

    @Autowired
    public InviteProcessServiceImpl(InviteTypeProcessorManager inviteTypeProcessorManager,
                                    UserFeignService userFeignService){
        this.inviteTypeProcessorManager = inviteTypeProcessorManager;
        this.userFeignService = userFeignService;
    }

    @Override
    public String getFinalInviteTitle(UserInviteHistoryEntity component) {
        return inviteTypeProcessorManager.obtain(component.getType()).decorateTitle(component);
    }

    @Override
    public String getLevelTwoFinalInviteTitle(Long createUserId, UserInviteHistoryEntity component) {

        if(!Objects.equals(createUserId,component.getInviteUserId())){
            // For example, viewer 7 and inviter 3 give "来自" + user 3's nickname + the decorated
            // title; the nickname is fetched remotely on each call.
            return "来自"+userFeignService.getUserFromRedisDB(component.getInviteUserId()).getBody().getNickname()+getFinalInviteTitle(component);
        }else{
            // The viewer is the inviter, so no remote lookup is made and the fixed "来自你" prefix is
            // used.
            return "来自你"+getFinalInviteTitle(component);
        }
    }

    @Override
    public String getInviteTitle(UserInviteHistoryEntity component) {
        //获取实际显示文案
        //获取处理器
        final InviteProcessorContext context = new InviteProcessorContext();
        // Only the relation id is set; every other context field stays null or false when the
        // processor reads it.
        context.setRelationId(component.getRelationId());
        return inviteTypeProcessorManager.obtain(component.getType()).obtainTitle(context);
    }

}
