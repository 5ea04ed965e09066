/*
 * Sends SMS to the buyer's phone for three order events: the verification code after payment, and
 * the truncated paid amount after a refund is refused or completed. Payment is handled on the
 * single order or multi-part parent, and refunds on the single order or sub-order, matching the
 * push listener's split. Every message goes through doSend, which logs and swallows failures.
 */
package com.zennerix.localnews.market.order.group.listener.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.integration.MessageSmsIntegrationService;
import com.zennerix.localnews.market.model.enums.OrderSmsEnum;
import com.zennerix.localnews.market.model.param.AfterPaySuccessParam;
import com.zennerix.localnews.market.model.param.AfterRefundRefuseParam;
import com.zennerix.localnews.market.model.param.AfterRefundSuccessParam;
import com.zennerix.localnews.market.order.group.listener.AbstractOrderEventListener;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;

import java.math.RoundingMode;

import org.springframework.stereotype.Component;

@Component
public class SmsOrderEventListener extends AbstractOrderEventListener {

    private final MessageSmsIntegrationService messageSmsIntegrationService;

    /**
     * 支付成功事件，给用户发短信消息通知，将核销码发送给用户
     * @param param /
     */
    @Override
    public void afterPaySuccess(AfterPaySuccessParam param) {
       // The verification code and a shortened goods name fill the PAY_ORDER_SMS_TO_USER template,
       // in that order.
       if (isSingleOrderOrMultipleParentOrder(param.getOrderInfo())) {
            doSend(
                    param.getOrderInfo().getOwnerUserPhone(),
                    String.format(
                        OrderSmsEnum.PAY_ORDER_SMS_TO_USER.getContent(),
                        param.getOrderInfo().getVerificationCode(),
                        getGoodsSimpleName(param.getOrderInfo().getGoodsName())
                    )
            );
        }
    }

    /**
     * 退款拒绝事件，给用户发短信
     * @param param /
     */
    @Override
    public void afterRefundRefuse(AfterRefundRefuseParam param) {
        if(isSingleOrderOrMultipleSubOrder(param.getOrderInfo())){
            doSend(
                    param.getOrderInfo().getOwnerUserPhone(),
                    String.format(
                            OrderSmsEnum.REFUND_REFUSE_SMS_TO_USER.getContent(),
                            param.getOrderInfo().getRealPayPrice().setScale(2, RoundingMode.DOWN)
                    )
            );
        }
    }

    @Override
    public void afterRefundSuccess(AfterRefundSuccessParam param) {
        // Formats the paid amount the same way as afterRefundRefuse; a null realPayPrice throws
        // here, before doSend's try.
        if(isSingleOrderOrMultipleSubOrder(param.getOrderInfo())){
            doSend(
                    param.getOrderInfo().getOwnerUserPhone(),
                    String.format(
                            OrderSmsEnum.REFUND_SUCCESS_SMS_TO_USER.getContent(),
                            param.getOrderInfo().getRealPayPrice().setScale(2, RoundingMode.DOWN)
                    )
            );
        }
    }

    /**
     * Wraps phone and text in an SmsSupplyDTO. The phone is passed through unchecked, even when
     * blank or null, and any send exception is logged with the payload rather than rethrown.
     */
    private void doSend(String phoneNo, String content) {
        SmsSupplyDTO smsParam = new SmsSupplyDTO();
        smsParam.setPhoneNo(phoneNo);
        smsParam.setContent(content);
        try {
            if (log.isDebugEnabled()) {
                log.debug("发送短信, smsParam: {}", JSON.toJSONString(smsParam));
            }
            messageSmsIntegrationService.sendSmsByCustomize(smsParam);
        } catch (Exception e) {
            log.error("发送短信失败, smsParam: {}", JSON.toJSONString(smsParam), e);
        }

    }

    /**
     * 构造函数注入
     * @param messageSmsIntegrationService
     */
    public SmsOrderEventListener(MessageSmsIntegrationService messageSmsIntegrationService) {
        this.messageSmsIntegrationService = messageSmsIntegrationService;
    }
}
