/*
 * Built through the builder, this returns a handled payment callback's response data, success flag
 * and merchant order.
 */
package com.zennerix.localnews.payment.dto;

import com.zennerix.localnews.payment.vo.PaymentOrder;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PayCallBackResult {

    /**
     * 返回数据
     */
    private String data;

    /**
     * 回调结果
     */
    private boolean callBackSuccess;

    /**
     * 商户订单
     */
    private PaymentOrder paymentOrder;
}
