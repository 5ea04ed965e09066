/*
 * Sends commission-arrival notices to a user through two channels: an APP notification through
 * MessageSender, and an official-account template message through MsgPushFeignService whose link
 * starts with the inner H5 base URL from DomainIntegrationService. Both methods catch every
 * Exception and only log it, so a failed notice is not reported to the caller and does not
 * interrupt it.
 */
package com.zennerix.localnews.market.integration;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.market.facade.MsgPushFeignService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.enums.NotifyParamEnum;
import com.zennerix.localnews.mq.common.enums.WxMpTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.tools.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * 佣金相关的用户消息：APP 推送与公众号模板消息
 */
@Component
public class MessageUserIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(MessageUserIntegrationService.class);

    private final MessageSender messageSender;
    private final MsgPushFeignService msgPushFeignService;
    private final DomainIntegrationService domainIntegrationService;

    public MessageUserIntegrationService(MessageSender messageSender, MsgPushFeignService msgPushFeignService,
                                         DomainIntegrationService domainIntegrationService) {
        this.messageSender = messageSender;
        this.msgPushFeignService = msgPushFeignService;
        this.domainIntegrationService = domainIntegrationService;
    }

    /**
     * 佣金到账的 APP 推送
     */
    public void pushOrderCommissionCheckMsg(String content, Long userId) {
        // The content is passed through unchanged. Title, notification type and jump payload are
        // fixed, and assign receives the single userId.
        try {
            PushMessage message = PushMessage.build();
            message.setTitle("佣金到账提醒");
            message.setContent(content);
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE));
            message.assign(userId);
            messageSender.sendPushMessage(message);
        } catch (Exception e) {
            log.error("推送佣金到账消息失败, userId: {}", userId, e);
        }
    }

    /**
     * 佣金到账的公众号消息
     *
     * @param nickname   获得佣金的用户昵称
     * @param commission 佣金
     * @param userId     用户id
     * @param fromFriend 是否好友购买带来的佣金
     * @param path       收益页面的路径（拼在 H5 域名后）
     */
    public void doOfficialAccountPush(String nickname, BigDecimal commission, Long userId, boolean fromFriend, String path) {
        try {
            // The path is appended to the base URL with no separator added. A base that does not
            // end in a slash therefore needs a path that starts with one.
            WechatMpPushMessage pushMessage = WechatMpPushMessage.builder()
                    .userId(userId)
                    .wxMpTemplate(WxMpTemplateEnum.COMMISSION_GIVE_OUT)
                    .url(domainIntegrationService.getInnerH5BaseUrl() + path)
                    .build();
            // The three vars go in a fixed order: nickname, commission, then the time of sending,
            // which is not the time the commission was earned. The commission is cut to two places
            // with HALF_DOWN, so 1.235 becomes 1.23 while 1.2351 becomes 1.24, and toPlainString
            // keeps very large or very small values out of exponent form. A null commission throws
            // here, the catch swallows it, and nothing is sent.
            pushMessage.addValue(NotifyParamEnum.TITLE.getDesc(), fromFriend ? "您的好友购买了商品，佣金已到账" : "您有一笔自购佣金已到账")
                    .addVar(nickname)
                    .addVar(commission.setScale(2, RoundingMode.HALF_DOWN).toPlainString())
                    .addVar(DateUtils.formatDateTime(new Date()))
                    .addValue(NotifyParamEnum.REMARK.getDesc(), "分享越多收益越多哦~");
            msgPushFeignService.officialAccountPush(pushMessage);
        } catch (Exception e) {
            log.error("推送佣金到账公众号消息失败, userId: {}", userId, e);
        }
    }
}
