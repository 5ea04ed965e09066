/*
 * Turns user service events into push messages and sends them through the shared MessageSender.
 * The events are VIP opened by an invited friend, invite rewards, cash changes, talent
 * registration and team growth. Every public method builds a title and text and hands them to the
 * private push helper. The helper addresses the message to one user and attaches a payload of the
 * given type that carries the same title, the same text and the user id. A null receiver means
 * nothing is sent.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.model.param.talent.TalentRegisterParam;
import com.zennerix.localnews.user.param.AccountCashParam;

import java.math.BigDecimal;

import org.springframework.stereotype.Service;

/**
 * Push notices of the user service, sent to the user through the msg service.
 */
@Service("userPushMsgIntegrationService")
public class PushMsgIntegrationService {

    private final MessageSender messageSender;

    public PushMsgIntegrationService(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    /**
     * Title and content go into the message and into its payload, and the receiver's id is added
     * as the userId extend, so the client finds them whichever part it reads.
     */
    private void push(Long userId, String title, String content, PushMessageEnum type) {
        if (userId == null) {
            return;
        }
        PushMessage message = PushMessage.build(title, content);
        message.assign(userId);
        message.setPayloadInfo(PushPayloadInfo.build(type).setTitle(title).setContent(content).addExtend("userId", userId));
        messageSender.sendPushMessage(message);
    }

    /** An invited friend activated a VIP card with the master's code. */
    public void pushMasterReceiveMessage(Long masterId, String userName, LocationUserInfoDTO location) {
        // userName is joined into the text as is, so a null name shows up as the word null.
        push(masterId, "好友开通VIP", "你邀请的好友" + userName + "已开通VIP", PushMessageEnum.JUMP_TYPE);
    }

    /** The inviter got gold for an invited friend who registered (userType 0: new user, 1: old user). */
    public void pushInviteMsg(Long inviteUserId, String headImg, String nickName, Integer gold, Integer userType) {
        // nickName and gold are joined into the text, so gold 50 puts 50 into the reward sentence;
        // the type marks the notice as an account event.
        push(inviteUserId, "邀请成功", "好友" + nickName + "接受了你的邀请，你获得" + gold + "朵小红花",
                PushMessageEnum.USER_ACCOUNT_ENVET);
    }

    /** The user's cash changed. */
    public void pushChangeAccountMsg(AccountCashParam param) {
        // param must not be null. The cash is printed with BigDecimal's toString, so 1.50 stays
        // 1.50 and a negative amount keeps its sign.
        push(param.getUserId(), "账户变动", "你的账户金额变动" + param.getCash() + "元", PushMessageEnum.USER_ACCOUNT_ENVET);
    }

    /** The master was rewarded for an invited friend who bought a VIP card. */
    public void pushMasterReceiveAward(Long masterId, String userName, BigDecimal reward) {
        push(masterId, "邀请奖励到账", "好友" + userName + "开通VIP，你获得" + reward + "元奖励", PushMessageEnum.USER_ACCOUNT_ENVET);
    }

    public void pushRegisterTalent(Long userId) {
        push(userId, "达人注册成功", "恭喜你成为达人", PushMessageEnum.JUMP_TYPE);
    }

    public void pushRegisterTalentOfficialAccount(Long userId, String nickname) {
        push(userId, "达人注册成功", nickname + "，恭喜你成为达人", PushMessageEnum.JUMP_TYPE);
    }

    /** A talent of the user's group registered; count is the group's talent count now. */
    public void pushMiddleTalentSuccess(Long userId, String realName, Integer count) {
        // The text matches pushBigTalentSuccess and prints count as given, e.g. 3 after the third
        // talent joined.
        push(userId, "团队新增达人", realName + "加入了你的团队，团队达人数" + count, PushMessageEnum.JUMP_TYPE);
    }

    public void pushTalentOfficialAccount(TalentRegisterParam param, Integer count, UserInfoDTO userInfo) {
        // The receiver is the inviter taken from the registration param; when the talent has no
        // inviter, nothing is sent.
        push(param.getInviteUserId(), "团队新增达人", param.getRealName() + "加入了你的团队，团队达人数" + count,
                PushMessageEnum.JUMP_TYPE);
    }

    public void pushBigTalentSuccess(Long userId, String realName, Integer count) {
        push(userId, "团队新增达人", realName + "加入了你的团队，团队达人数" + count, PushMessageEnum.JUMP_TYPE);
    }

    public void pushBecomeBigTalent(Long userId) {
        push(userId, "升级成功", "恭喜你升级为大达人", PushMessageEnum.JUMP_TYPE);
    }
}
