/*
 * Fallback invite processor, registered under its own bean name, that claims InviteTypeEnum.ALL
 * instead of one specific invite type. It titles every history record with the inherited
 * defaultInviteMsg, yields no title from a context, and answers callbacks with an empty Message
 * after logging, so unconfigured invite types have no side effects.
 */
package com.zennerix.localnews.user.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.newidea.component.vo.Message;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * @description: 默认的非配置项的邀请类型实现
 **/
@Component("userDefaultInviteTypeProcessor")
@Slf4j
public class DefaultInviteTypeProcessor extends AbstractInviteTypeProcessor {

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.ALL;
    }

    @Override
    public String decorateTitle(UserInviteHistoryBean inviteHistory) {
        return defaultInviteMsg;
    }

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        log.debug("未配置的邀请类型，不做处理:{}", context);
        // Unconfigured types get no per-context title, unlike decorateTitle, which always falls
        // back to the default text.
        return null;
    }

    @Override
    Message callback(InviteProcessorContext context) {
        log.info("使用默认的邀请处理逻辑，请求参数：{}", context);
        return Message.build();
    }

}
