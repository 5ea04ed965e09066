/*
 * Invite-binding step used when a temporary user is created: it saves an invite record linking the
 * inviter to the new user, then returns a false Message in every case, whether or not the record
 * was written.
 */
package com.zennerix.localnews.user.invite.bind;

import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.enums.InviteBindMethodEnum;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 创建临时用户时的绑定方式
 * 只添加邀请记录，不继续后续绑定逻辑
 *
 */
@Component
public class CreateTempUserBindMethod extends AbstractBindInviteStrategy {

    private static final Logger log = LoggerFactory.getLogger(CreateTempUserBindMethod.class);
    @Autowired
    private InviteRecordService inviteRecordService;

    @Override
    protected Message preInvoke(UserInviteBindDTO userInviteBindDTO) {
        // Without a user object or an inviter id no record is added, but the result is the same
        // false Message as on the normal path.
        if (null == userInviteBindDTO.getUser() || null == userInviteBindDTO.getInviteUserId()) {
            return Message.build(false);
        }

        // The record type is the user's registration channel, and the invited id comes from
        // getUserId rather than from the user object.
        inviteRecordService.addInviteRecord(userInviteBindDTO.getInviteUserId(), userInviteBindDTO.getUserId(), userInviteBindDTO.getUser().getRegisterChannel());

        return Message.build(false);
    }

    @Override
    protected InviteBindMethodEnum getBindMethod() {
        return InviteBindMethodEnum.CREATE_TEMP_USER;
    }
}
