/*
 * Filters for listing a user's payment orders by status and order type.
 */
package com.zennerix.localnews.payment.param;

import lombok.Data;

/**
 * 用户支付订单查询条件
 */
@Data
public class PaymentOrderParam {

    private Long userId;

    private Byte status;

    private String orderType;
}
