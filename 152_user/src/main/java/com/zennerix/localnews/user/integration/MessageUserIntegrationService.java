/*
 * Builds message centre entries for follow and gold events and hands each one, with the receiving
 * user's id, to the msg service's Feign client. Each entry carries a payload whose type tells the
 * client what the entry is about.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.user.facade.MessageFeignService;
import com.zennerix.localnews.user.vo.GoldFlow;

import org.springframework.stereotype.Service;

/**
 * Entries of the user's message centre, stored by the msg service.
 */
@Service("userMessageUserIntegrationService")
public class MessageUserIntegrationService {

    private final MessageFeignService messageFeignService;

    public MessageUserIntegrationService(MessageFeignService messageFeignService) {
        this.messageFeignService = messageFeignService;
    }

    /** Someone followed the user. */
    public void addFollowMessage(Long userId) {
        PushMessage message = PushMessage.build("新增关注", "有新的用户关注了你");
        message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE));
        // The user id goes as a separate argument; the message itself is not assigned to a user
        // here.
        messageFeignService.addMessage(message, userId);
    }

    /** The user's gold changed; usableGold is the balance after the change. */
    public void addGoldMsg(GoldFlow goldFlow, Integer usableGold) {
        // A null flow adds nothing. The receiver is the flow's user, and the text joins the change
        // amount with usableGold, so an amount of 10 and a balance of 120 put both numbers into
        // the content.
        if (goldFlow == null) {
            return;
        }
        PushMessage message = PushMessage.build("小红花变动",
                "小红花变动" + goldFlow.getAmount() + "，当前可用小红花" + usableGold);
        message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.USER_ACCOUNT_ENVET));
        messageFeignService.addMessage(message, goldFlow.getUserId());
    }
}
