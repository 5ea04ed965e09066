/*
 * Handles the merchant VIP order type. A payment order is created only when the opening order
 * number is present, and the amount is taken exactly as passed in. Nothing happens here after
 * payment, because the merchant module is told by the callback listener that matches this order
 * type.
 */
package com.zennerix.localnews.payment.order;

import com.zennerix.localnews.payment.constant.OrderTypeEnum;
import com.zennerix.localnews.payment.param.UserOrderParam;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 商家购买VIP权益：金额与开通订单号由商家模块传入；支付成功后由
 * {@link com.zennerix.localnews.payment.pay.callback.listener.impl.MerchantVipPaymentCallbackListener} 通知商家模块
 */
@Component
public class MerchantVipOrderProcesser implements OrderProcesser {

    @Override
    public OrderTypeEnum support() {
        return OrderTypeEnum.MERCHANT_VIP;
    }

    @Override
    public Message check(UserOrderParam param) {
        // A null, empty or whitespace-only orderSn fails here, so PaymentOrderFactory returns null
        // before saving anything.
        if (StringUtils.isBlank(param.getOrderSn())) {
            return Message.build(false, "商家开通VIP订单号不能为空");
        }
        return Message.build(true);
    }

    @Override
    public BigDecimal getAmount(UserOrderParam param) {
        return param.getAmount();
    }

    @Override
    public Message afterPayment(PaymentOrder paymentOrder) {
        return Message.build(true);
    }
}
