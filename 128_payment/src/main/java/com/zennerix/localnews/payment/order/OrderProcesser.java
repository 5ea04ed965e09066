/*
 * Contract each business order type implements so PaymentOrderFactory can find it by type code,
 * validate the request and price it before any payment order exists, with a separate hook for work
 * after a successful payment.
 */
package com.zennerix.localnews.payment.order;

import com.zennerix.localnews.payment.constant.OrderTypeEnum;
import com.zennerix.localnews.payment.param.UserOrderParam;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

/**
 * 一种订单业务类型的下单与支付后处理
 */
public interface OrderProcesser {

    /**
     * 支持的订单类型
     */
    OrderTypeEnum support();

    /**
     * 下单前校验，不通过则不创建支付订单
     */
    default Message check(UserOrderParam param) {
        // Types that need no validation inherit this pass.
        return Message.build(true);
    }

    /**
     * 本次下单的支付金额（元）
     */
    BigDecimal getAmount(UserOrderParam param);

    /**
     * 支付成功后的业务处理
     */
    Message afterPayment(PaymentOrder paymentOrder);
}
