/*
 * Carries the payment platform's transaction serial number for an order.
 */
package com.zennerix.localnews.payment.dto;

import lombok.Data;

@Data
public class PaymentOrderInfoDTO {

    /**
     * 支付平台流水号
     */
    private String paymentNum;

}
