/*
 * Two entry points share one lookup, obtain, which maps an invite type string to a processor bean
 * registered at construction. getInviteTitle asks that processor to decorate a title.
 * execAsyncActiveInvite moves the invite record's state, runs the processor's afterInvited, saves
 * the award record and logs a successful invite. The processor map is filled once in the
 * constructor and only read afterwards.
 */
package com.zennerix.localnews.user.invite.impl;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.user.activity.UserInviteCashAwardService;
import com.zennerix.localnews.user.enums.AwardTypeEnum;
import com.zennerix.localnews.user.enums.InviteRecordStateEnum;
import com.zennerix.localnews.user.enums.InviteRecordStatusEnum;
import com.zennerix.localnews.user.integration.BizLogIntegrationService;
import com.zennerix.localnews.user.invite.InviteProcessService;
import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.invite.InviteTypeProcessor;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.InviteProcessParam;
import com.zennerix.localnews.user.vo.InviteRecord;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * InviteProcessService has no implementation in the code this build was made from. The invite
 * title is built here by the invite-type processors (getInviteTitle), and a temporary user's first
 * login activates the invite (execAsyncActiveInvite); getFinalInviteTitle and
 * getLevelTwoFinalInviteTitle, which no built job reaches, fail with UnsupportedOperationException
 * naming themselves.
 */
@Slf4j
@Service("userModuleInviteProcessServiceImpl")
public class InviteProcessServiceImpl implements InviteProcessService {

    /**
     * Holds one processor per InviteTypeEnum value returned by support(); when two processors
     * return the same value, the later one in the list wins.
     */
    private final Map<InviteTypeEnum, InviteTypeProcessor> processorMap = new EnumMap<>(InviteTypeEnum.class);

    @Resource
    private InviteRecordService inviteRecordService;

    /**
     * Injected by bean name, so the UserService bean registered as loginUserService is used.
     */
    @Resource(name = "loginUserService")
    private UserService userService;

    @Resource
    private UserInviteCashAwardService userInviteCashAwardService;

    @Resource
    private BizLogIntegrationService bizLogIntegrationService;

    public InviteProcessServiceImpl(List<InviteTypeProcessor> processors) {
        processors.forEach(processor -> processorMap.put(processor.support(), processor));
    }

    /**
     * The invited user has logged in the first time: the invite record leaves the accepted state
     * (logged in, or invalid on a device that already drew), the record type's processor runs its
     * after-invite step, and the invite award record is kept with the award filters' verdict.
     */
    @Async
    @Override
    public void execAsyncActiveInvite(InviteProcessParam param) {
        // @Async makes a call through the Spring proxy run on another thread, so the caller
        // neither waits nor sees exceptions; a call from inside this class runs synchronously.
        // Without a record nothing else happens: no state change, no award record, no log.
        InviteRecord record = inviteRecordService.getInviteRecordByInvitedUser(param.getInviteUserId(), param.getUserId());
        if (null == record) {
            log.debug("用户[{}]与邀请人[{}]没有有效的邀请关系", param.getUserId(), param.getInviteUserId());
            return;
        }
        // A null effective is treated as false.
        boolean effective = Boolean.TRUE.equals(param.getEffective());

        InviteProcessorContext context = new InviteProcessorContext();
        context.setRecord(record);
        context.setInvitedUser(userService.getUserCache(param.getUserId()));
        context.setBasicParam(param.getBasicParam());
        context.setEffective(effective);
        context.setInviteUserId(param.getInviteUserId());
        context.setInvitedEquipment(param.getEquipmentNum());
        context.setLoginIp(param.getLoginIp());

        // Only a cash-award record still in ACCEPT_INVITE changes state and is saved; other
        // records pass through unchanged, and the processor and award steps still run for them.
        if (AwardTypeEnum.CASH.name().equals(record.getAwardType())
                && InviteRecordStateEnum.ACCEPT_INVITE.name().equals(record.getInviteState())) {
            if (effective) {
                record.setInviteState(InviteRecordStateEnum.LOGIN_APP.getName());
            } else {
                // The invalid branch also sets the status to INVALID, so the record carries both
                // changes in the one update.
                record.setInviteState(InviteRecordStateEnum.OVERDUE_INVALID.name());
                record.setStatus(InviteRecordStatusEnum.INVALID.getStatus());
            }
            inviteRecordService.updateInviteRecord(record);
        }

        // obtain falls back to the ALL processor, and unlike getInviteTitle this line does not
        // check for null, so a processor for the type or for ALL must be registered. The award
        // record is saved after the processor step, from the same context.
        obtain(record.getType()).afterInvited(context);
        userInviteCashAwardService.saveInviteAwardRecord(context);

        if (effective) {
            // Logged only for effective invites; the platform is null when no basic param was
            // passed.
            bizLogIntegrationService.inviteSuccessed(record.getUserId(), param.getUserId(),
                    null == param.getBasicParam() ? null : param.getBasicParam().getPlatform());
        }
    }

    @Override
    public String getFinalInviteTitle(UserInviteHistoryBean invitedUser) {
        throw new UnsupportedOperationException("InviteProcessService.getFinalInviteTitle is not implemented in this build");
    }

    @Override
    public String getInviteTitle(UserInviteHistoryBean inviteHistory) {
        InviteTypeProcessor processor = obtain(inviteHistory.getType());
        // Returns null when neither the type's processor nor the ALL processor is registered.
        return processor == null ? null : processor.decorateTitle(inviteHistory);
    }

    /**
     * The processor of the invite's type, else the one for all types.
     */
    private InviteTypeProcessor obtain(String inviteType) {
        InviteTypeEnum type = null;
        // Enum.valueOf throws NullPointerException on null, hence the check. Names must match a
        // constant exactly, so an unknown or lower-case value such as all throws
        // IllegalArgumentException and falls back to the ALL processor.
        if (inviteType != null) {
            try {
                type = InviteTypeEnum.valueOf(inviteType);
            } catch (IllegalArgumentException e) {
                type = null;
            }
        }
        InviteTypeProcessor processor = type == null ? null : processorMap.get(type);
        return processor == null ? processorMap.get(InviteTypeEnum.ALL) : processor;
    }

    @Override
    public String getLevelTwoFinalInviteTitle(Long userId, UserInviteHistoryBean invitedUser) {
        throw new UnsupportedOperationException("InviteProcessService.getLevelTwoFinalInviteTitle is not implemented in this build");
    }
}
