/*
 * Forwards successful merchant VIP payments to the merchant module. preCheck narrows the callback
 * context to successful callbacks whose order is a merchant VIP order already marked SUCCEED.
 * doCallbackNotify then passes that order's orderSn, the opening order number
 * MerchantVipOrderProcesser required at order time, to the merchant integration.
 */
package com.zennerix.localnews.payment.pay.callback.listener.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.integration.MerchantIntegrationService;
import com.zennerix.localnews.payment.constant.OrderTypeEnum;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.dto.NotifyContext;
import com.zennerix.localnews.payment.vo.PaymentOrder;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商户购买权益回调：商家VIP订单支付成功后通知商家模块开通VIP
 */
@Service
public class MerchantVipPaymentCallbackListener extends AbstractCallbackListener {

    private static final Logger log = LoggerFactory.getLogger(MerchantVipPaymentCallbackListener.class);

    @Autowired
    private MerchantIntegrationService merchantIntegrationService;

    @Override
    protected boolean preCheck(NotifyContext notifyContext) {
        // A failed callback is dropped before the order is looked at.
        if (!notifyContext.isCallBackSuccess()) {
            return false;
        }
        // 只处理已付款成功的商户购买权益订单
        PaymentOrder paymentOrder = notifyContext.getOrder();
        return Objects.nonNull(paymentOrder) && Objects.equals(paymentOrder.getOrderType(), OrderTypeEnum.MERCHANT_VIP.getCode())
                && Objects.equals(paymentOrder.getStatus(), PaymentStatusEnum.SUCCEED.getType());
    }

    @Override
    protected void doCallbackNotify(NotifyContext notifyContext) {
        // The order is read without a null check; in this class only preCheck screens out a
        // missing order.
        PaymentOrder paymentOrder = notifyContext.getOrder();
        log.info("商户购买权益信息[{}]", JSONObject.toJSONString(paymentOrder));
        merchantIntegrationService.paySuccessCallback(paymentOrder.getOrderSn());
    }
}
