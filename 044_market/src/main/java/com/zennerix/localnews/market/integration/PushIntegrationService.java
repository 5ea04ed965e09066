/*
 * Sends a user an APP notification that a purchase saved them money, through MessageSender. A
 * failure is logged with the order number and not rethrown.
 */
package com.zennerix.localnews.market.integration;

import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 订单相关的 APP 推送
 */
@Component
public class PushIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(PushIntegrationService.class);

    private final MessageSender messageSender;

    public PushIntegrationService(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    /**
     * 购买后节省金额到账提醒
     */
    public void pushSaveMoneyMsg(CommissionOrderInfo orderInfo, BigDecimal saveCash) {
        try {
            PushMessage message = PushMessage.build();
            message.setTitle("省钱到账提醒");
            // The sentence names the goods and shows saveCash with two decimals, rounded
            // HALF_DOWN. For example, 3.005 shows as 3.00 and 3.0051 as 3.01. The push then goes
            // to the userId of the order.
            message.setContent("您购买的" + orderInfo.getGoodsName() + "为您节省了"
                    + saveCash.setScale(2, RoundingMode.HALF_DOWN).toPlainString() + "元，已存入您的账户~");
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE));
            message.assign(orderInfo.getUserId());
            messageSender.sendPushMessage(message);
        } catch (Exception e) {
            log.error("推送省钱到账消息失败, orderSn: {}", orderInfo.getOrderSn(), e);
        }
    }
}
