/*
 * Default invite-binding strategy with fixed results: preInvoke always returns false, while the
 * normal and not-active follow-up hooks always return true, so it adds no checks or records of its
 * own.
 */
package com.zennerix.localnews.user.invite.bind;

import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.enums.InviteBindMethodEnum;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 默认绑定方法
 */
@Component
public class DefaultBindMethod extends AbstractBindInviteStrategy {

    private static final Logger log = LoggerFactory.getLogger(DefaultBindMethod.class);

    @Override
    protected Message preInvoke(UserInviteBindDTO userInviteBindDTO) {
        return Message.build(false);
    }

    /**
     * Both follow-up hooks answer true without reading the DTO.
     */
    @Override
    protected Message afterInviteNormal(UserInviteBindDTO userInviteBindDTO) {
        return Message.build(true);
    }

    @Override
    protected Message afterInviteNotActive(UserInviteBindDTO userInviteBindDTO) {
        return Message.build(true);
    }

    @Override
    protected InviteBindMethodEnum getBindMethod() {
        return InviteBindMethodEnum.DEFAULT_METHOD;
    }
}
