/*
 * Answers invite records of type CHATROOM with constant text. obtainTitle returns one fixed label
 * and decorateTitle another, and both ignore their arguments, so the output never varies with the
 * relation id or the stored title.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ChatRoomInviteTypeProcessor implements InviteTypeProcessor {
    private static final Logger log = LoggerFactory.getLogger(ChatRoomInviteTypeProcessor.class);

    @Override
    public String obtainTitle(InviteProcessorContext context) {

        return "聊天室";

    }

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.CHATROOM;
    }

    /**
     * The result is constant here, with no blank-title branch like the one the forum, news and
     * topic processors use.
     */
    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        return "聊天室邀请";
    }

}
