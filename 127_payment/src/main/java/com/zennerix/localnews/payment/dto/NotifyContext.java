/*
 * Mutable holder for a payment-platform callback, carrying the raw notice, its success flag, the
 * merchant order and the platform order number.
 */
package com.zennerix.localnews.payment.dto;

import com.zennerix.localnews.payment.vo.PaymentOrder;
import lombok.Data;

@Data
public class NotifyContext {

    /**
     * 回调结果
     */
    private boolean callBackSuccess;

    /**
     * 通知报文
     */
    private String callbackData;

    /**
     * 商户订单
     */
    private PaymentOrder order;

    /**
     * 支付平台订单
     */
    private String paymentNum;
}
