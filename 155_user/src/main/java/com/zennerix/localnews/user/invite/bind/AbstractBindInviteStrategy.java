/*
 * bind is the fixed entry point: it always calls preInvoke, picks one after step from the DTO, and
 * returns the history bean the DTO holds afterwards, so a strategy reports its result by setting
 * that bean.
 */
package com.zennerix.localnews.user.invite.bind;

import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.enums.InviteBindMethodEnum;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.newidea.component.vo.Message;

/**
 * One way of binding an invited user to the inviter. preInvoke does the method's own work; when it
 * succeeds, the after-invite step for a normal or a not yet activated user follows.
 */
public abstract class AbstractBindInviteStrategy {

    public UserInviteHistoryBean bind(UserInviteBindDTO userInviteBindDTO) {
        Message message = preInvoke(userInviteBindDTO);
        if (message.isSuccess()) {
            // A null or false activeCodeHasTime leads to the not-active step; the Messages
            // returned by both after steps are ignored, and the default steps do nothing.
            if (Boolean.TRUE.equals(userInviteBindDTO.getActiveCodeHasTime())) {
                afterInviteNormal(userInviteBindDTO);
            } else {
                afterInviteNotActive(userInviteBindDTO);
            }
        }
        // Returned whether or not preInvoke succeeded.
        return userInviteBindDTO.getUserInviteHistoryBean();
    }

    protected abstract Message preInvoke(UserInviteBindDTO userInviteBindDTO);

    protected Message afterInviteNormal(UserInviteBindDTO userInviteBindDTO) {
        return Message.build(true);
    }

    protected Message afterInviteNotActive(UserInviteBindDTO userInviteBindDTO) {
        return Message.build(true);
    }

    /**
     * BindInviteManager keys the strategies by this value.
     */
    protected abstract InviteBindMethodEnum getBindMethod();
}
