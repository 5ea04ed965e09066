/*
 * Handles clipboard protocol entries of type 1 for AbstractProtocalStrategy. It reads the inviter
 * id from the parsed params and checks it against the user who uploaded the clipboard. When the
 * check passes, it hands a UserInviteBindDTO with the default bind method to BindInviteManager.
 */
package com.zennerix.localnews.user.login.protocal;

import com.zennerix.localnews.user.dto.ProtocalInfoStrategyDTO;
import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.enums.InviteBindMethodEnum;
import com.zennerix.localnews.user.invite.bind.BindInviteManager;
import com.zennerix.newidea.component.vo.Message;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Invite protocol (type 1) pasted from the clipboard, e.g. "wst:type=1&userId=123": binds the
 * user who uploaded the clipboard to the inviter named by userId.
 */
@Component
public class InviteProtocalMethod extends AbstractProtocalStrategy {

    static final int TYPE = 1;

    private final BindInviteManager bindInviteManager;

    public InviteProtocalMethod(@Lazy BindInviteManager bindInviteManager) {
        this.bindInviteManager = bindInviteManager;
    }

    @Override
    protected Message doInvokeProtocal(ProtocalInfoStrategyDTO param) {
        Map<String, String> params = param.getParams();
        String inviteUserId = params == null ? null : params.get("userId");
        Long userId = param.getUserClipboardParam().getUserId();
        // isNumeric rejects null, empty strings and signs, so Long.valueOf only ever sees digits.
        // A digit string beyond the long range still passes and makes Long.valueOf throw
        // NumberFormatException. Self-invitation fails: "userId=123" uploaded by user 123 is
        // refused.
        if (!StringUtils.isNumeric(inviteUserId) || userId == null || userId.equals(Long.valueOf(inviteUserId))) {
            return Message.build(false, "邀请人信息无效");
        }
        UserInviteBindDTO bindDTO = new UserInviteBindDTO();
        bindDTO.setUserId(userId);
        bindDTO.setInviteUserId(Long.valueOf(inviteUserId));
        bindDTO.setInviteBindMethodEnum(InviteBindMethodEnum.DEFAULT_METHOD);
        // The outcome of bindInvite is not inspected. Success is returned whenever the checks
        // above pass.
        bindInviteManager.bindInvite(bindDTO);
        return Message.build(true);
    }

    @Override
    protected Integer getType() {
        return TYPE;
    }
}
