/*
 * Reacts to payment callbacks for user goods purchases: preCheck passes only successful callbacks
 * whose order is a paid USER_BUY_GOODS order, and doCallbackNotify then logs that order and passes
 * its order number to MarketIntegrationService.paySuccessCallback. It runs as one of the listeners
 * that CallbackNotifier calls for each callback.
 */
package com.zennerix.localnews.payment.pay.callback.listener.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.integration.MarketIntegrationService;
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
 * 商户购买权益回调
 */
@Service
public class GoodsOrderPaymentCallbackListener extends AbstractCallbackListener {

    private static final Logger log = LoggerFactory.getLogger(GoodsOrderPaymentCallbackListener.class);

    @Autowired
    private MarketIntegrationService marketIntegrationService;

    /**
     * Accepts only a successful upstream callback whose order exists, has type USER_BUY_GOODS and is paid;
     * everything else is ignored silently.
     */
    @Override
    protected boolean preCheck(NotifyContext notifyContext){
        if (!notifyContext.isCallBackSuccess()) {
            // 上游回调状态未成功，则忽略
            return false;
        }
        // 校验订单状态，如果不是已付款成功的用户购买商品订单，则忽略
        PaymentOrder paymentOrder = notifyContext.getOrder();
        // Objects.equals treats a null order type or status as no match, so such orders are
        // skipped rather than causing a NullPointerException.
        return Objects.nonNull(paymentOrder) && Objects.equals(paymentOrder.getOrderType(), OrderTypeEnum.USER_BUY_GOODS.getCode())
                && Objects.equals(paymentOrder.getStatus(), PaymentStatusEnum.SUCCEED.getType());
    }

    @Override
    protected void doCallbackNotify(NotifyContext notifyContext){
        // 处理业务逻辑
        PaymentOrder paymentOrder = notifyContext.getOrder();
        log.info("商户购买权益信息[{}]", JSONObject.toJSONString(paymentOrder));
        // The order is not null-checked here because preCheck already rejected a null order; an
        // exception from paySuccessCallback propagates to the caller, where CallbackNotifier logs
        // it.
        marketIntegrationService.paySuccessCallback(paymentOrder.getOrderSn());
    }
}
