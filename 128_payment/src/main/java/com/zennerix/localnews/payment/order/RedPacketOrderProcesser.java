/*
 * Handles the red packet order type with no extra validation and the amount taken straight from
 * the request. Once paid, the red packet named by the order's bizId is activated through the
 * activity module, together with the payment number.
 */
package com.zennerix.localnews.payment.order;

import com.zennerix.localnews.activity.service.RedPacketFacadeService;
import com.zennerix.localnews.payment.constant.OrderTypeEnum;
import com.zennerix.localnews.payment.param.UserOrderParam;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

import org.springframework.stereotype.Component;

/**
 * 口令红包：金额由用户传入，关联的红包ID为业务ID；支付成功后激活红包
 */
@Component
public class RedPacketOrderProcesser implements OrderProcesser {

    private final RedPacketFacadeService redPacketFacadeService;

    public RedPacketOrderProcesser(RedPacketFacadeService redPacketFacadeService) {
        this.redPacketFacadeService = redPacketFacadeService;
    }

    @Override
    public OrderTypeEnum support() {
        return OrderTypeEnum.RED_PACKET;
    }

    @Override
    public BigDecimal getAmount(UserOrderParam param) {
        // Unchecked here; PaymentOrderFactory refuses null or non-positive amounts.
        return param.getAmount();
    }

    @Override
    public Message afterPayment(PaymentOrder paymentOrder) {
        // 修改红包状态
        redPacketFacadeService.updateRedpacketActiveStatus(paymentOrder.getBizId(), paymentOrder.getPaymentNum(), 1);
        return Message.build(true);
    }
}
