/*
 * Contract for three outgoing pushes: a coin-reward notice, a WeChat template message and an
 * official-account message.
 */
package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

/**
 * Only the official-account push returns a Message; the reward and template pushes return nothing
 * to the caller.
 */
public interface PushMessageService {
    /**
     * 发放金币成功消息推送
     *
     * @param rewardAmount
     * @param mbId
     */
    void pushMessage(BigDecimal rewardAmount, Long mbId);

    /**
     * 发起微信模板消息推送
     *
     * @param message
     * @param templateId
     */
    void pushTemplateMessage(PushMessage message, String templateId);


    /**
     * 调用公众号推送消息
     *
     * @param wechatMessage
     */
    Message pushOfficialAccountMsg(WechatMpPushMessage wechatMessage);
}
