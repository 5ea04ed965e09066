/*
 * Each public method fills a fixed Chinese title and body template with its arguments and pushes
 * the text to the user, using the user id as the push alias. It then stores the same title and
 * body as a message record tagged with the event's MessageEnum type. Both steps go through the
 * injected PushMsgSupplyService, and the push is always sent before the record is saved. The
 * class-level transaction rolls back on any Exception, not just unchecked ones.
 */
package com.zennerix.localnews.message.service.impl;

import com.zennerix.localnews.message.constant.MessageEnum;
import com.zennerix.localnews.message.dto.PushMessage;
import com.zennerix.localnews.message.dto.PushPayloadInfo;
import com.zennerix.localnews.message.service.PushMessageService;
import com.zennerix.localnews.message.service.PushMsgSupplyService;
import com.zennerix.localnews.message.vo.Message;
import com.zennerix.newidea.component.tools.StringUtils;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class PushMessageServiceImpl implements PushMessageService {
    private static final Logger logger = LoggerFactory.getLogger(PushMessageServiceImpl.class);

    /**
     * Injected by bean name, so a bean with exactly this name must exist; it performs both the
     * push and the save.
     */
    @Resource(name = "messagePushMsgSupplyService")
    private PushMsgSupplyService pushMsgSupplyService;

    /**
     * 邀请徒弟成功
     */
    @Override
    public void recruitSuccess(Long userId, String phone) {
        // The parameter is reassigned to the masked number, so the pushed text and the stored text
        // both carry the masked form.
        phone = StringUtils.hideMobile(phone);
        String title = "邀请好友通知";
        String content = "恭喜您,邀请" + phone + "用户成功，奖励500金币已入账";

        // userId.toString() throws NullPointerException for a null id; String.valueOf on the
        // resulting String returns it unchanged.
        pushMsgByAlias(title, content, String.valueOf(userId.toString()), PushPayloadInfo.build(MessageEnum.ACCEPT_APPRENTICE));
        // Runs after the push, so if pushMsg throws, no message record is saved.
        insertMessage(MessageEnum.ACCEPT_APPRENTICE.getType(), title, content, userId);
    }

    /**
     * 收徒奖励
     *
     */
    @Override
    public void recruitAward(Long userId, String tribute, String apprentice, String gold, String money) {
        String title = "邀请收徒" + apprentice + "奖励";
        String content = "新徒弟第" + tribute + "天成功进贡" + gold + "金币，系统给您发放收徒奖励" + money + "元，收徒越多收益越高，赶快邀请好友拿奖励吧";

        // Shares the ACCEPT_APPRENTICE type with recruitSuccess, so the stored records of the two
        // cannot be told apart by type alone.
        pushMsgByAlias(title, content, String.valueOf(userId.toString()), PushPayloadInfo.build(MessageEnum.ACCEPT_APPRENTICE));
        insertMessage(MessageEnum.ACCEPT_APPRENTICE.getType(), title, content, userId);

    }

    /**
     * Uses ADD_DISCIPLE rather than ACCEPT_APPRENTICE, so stored records of this reward get their
     * own type.
     */
    @Override
    public void discipleAward(Long userId, String tribute, String gold, String money) {
        String title = "收徒奖励";
        String content = "新徒孙第" + tribute + "天成功收益" + gold + "金币，系统给您发放收徒奖励" + money + "元，收徒越多收益越高，赶快邀请好友拿奖励吧！";
        pushMsgByAlias(title, content, String.valueOf(userId.toString()), PushPayloadInfo.build(MessageEnum.ADD_DISCIPLE));
        insertMessage(MessageEnum.ADD_DISCIPLE.getType(), title, content, userId);
    }

    /***
     * 等级晋升通知（参数说明：num 徒弟个数，grade当前等级名称，percent 与当前等级对应比例，subsidy 与当前等级对应津贴，extra 目标等级与当前等级徒弟数差，nextGrade 即将晋升等级名称）
     */
    @Override
    public void promotion(Long userId, String num, String grade, String percent, BigDecimal subsidy, String extra, String nextGrade) {
        String title = "等级晋升通知";
        StringBuilder buffer = new StringBuilder("恭喜您收徒人数达到");
        buffer.append(num);
        buffer.append("人，成功晋升为");
        buffer.append(grade);
        buffer.append("，可享受徒弟");
        buffer.append(percent);
        buffer.append("%的进贡奖励");
        //判断是否为0,不为0，就有津贴
        if (subsidy.compareTo(new BigDecimal(BigInteger.ZERO)) > 0) {
            buffer.append("且每月可获得额外补贴");
            buffer.append(subsidy);
            buffer.append("金币");
        }
        buffer.append("，在收取");
        buffer.append(extra);
        buffer.append("名徒弟即可晋升为");
        buffer.append(nextGrade);
        buffer.append("了哦~。");

        // toString is called once for the push and again for the save; both calls give the same
        // text because the builder is not changed in between.
        pushMsgByAlias(title, buffer.toString(), String.valueOf(userId.toString()), PushPayloadInfo.build(MessageEnum.PROMOTION));
        insertMessage(MessageEnum.PROMOTION.getType(), title, buffer.toString(), userId);
    }

    /***
     * 金币兑换为零钱通知（参数说明：gold 昨日赚取的金币，percent 兑换汇率，money 兑换获得零钱）
     */
    @Override
    public void moneyChangeNotice(Long userId, String gold, String percent, String money) {
        String title = "昨日金币成功兑换为零钱";
        // gold, percent and money are inserted exactly as passed in, with no formatting or
        // rounding.
        String content = "昨日共赚取" + gold + "金币，根据昨日兑换汇率" + percent + "，已成功为您兑换" + money + "元零钱，可在零钱中查看收益明细哦~";

        pushMsgByAlias(title, content, String.valueOf(userId.toString()), PushPayloadInfo.build(MessageEnum.MONEY_CHANGE_NOTICE));
        insertMessage(MessageEnum.MONEY_CHANGE_NOTICE.getType(), title, content, userId);
    }

    /***
     * 唤醒徒弟成功通知（参数说明：apprenticePhone 徒弟电话号码，gold 获取到的金币数）
     */
    @Override
    public void wakeApprentice(Long userId, String apprenticePhone, String gold) {
        String title = "唤醒徒弟成功";
        String content = "您的徒弟" + apprenticePhone + "成功被唤醒，" + gold + "金币的唤醒奖励已发放到您的账户中，可在我的金币-收益明细中查看。";

        pushMsgByAlias(title, content, String.valueOf(userId.toString()), PushPayloadInfo.build(MessageEnum.WAKE_APPRENTICE));
        insertMessage(MessageEnum.WAKE_APPRENTICE.getType(), title, content, userId);
    }

    @Override
    public void firstRecruit(Long userId, String phone, String coin) {
        String title = "首次收徒奖励";
        // Only the copy placed in the content is masked; the phone parameter itself is not
        // reassigned.
        String content = "首次收徒" + StringUtils.hideMobile(phone) + "奖励" + coin + "元已发放到您的账户中，可在我的零钱-收益明细中查看。";

        pushMsgByAlias(title, content, String.valueOf(userId.toString()), PushPayloadInfo.build(MessageEnum.FIRST_RECRUIT));
        insertMessage(MessageEnum.FIRST_RECRUIT.getType(), title, content, userId);
    }

    /**
     * 插入消息
     */
    private void insertMessage(int type, String title, String content, Long userId) {
        // The int type becomes a String by concatenation, so for example 3 is stored as "3".
        Message message = new Message(userId, title, content, type + "");
        pushMsgSupplyService.saveMsg(message);
    }

    /**
     * 根据别名推送
     */
    public void pushMsgByAlias(String title, String content, String alias, PushPayloadInfo payloadInfo) {
        // The alias string is passed to setUserId, so PushMessage receives the user id as its
        // target.
        PushMessage pushMessage = PushMessage.build(title, content).setUserId(alias).setPayloadInfo(payloadInfo);
        pushMsgSupplyService.pushMsg(pushMessage);
    }

}
