/*
 * Refund request for a user's order: the order by id and number, the fullAmount flag with
 * refundFee, a remark and the operator.
 */
package com.zennerix.localnews.admin.param;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Refund of a VIP card order paid by the user.
 */
@Data
public class UserRefundOrderParam {
    private Long orderId;
    private String orderNo;
    private Boolean fullAmount;
    private BigDecimal refundFee;
    private String remark;
    private Long operatorId;
}
