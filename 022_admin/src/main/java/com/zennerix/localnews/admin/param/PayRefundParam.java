/*
 * Refund request sent on to the payment service: the order by id and number, the amount choice, a
 * remark and the operator.
 */
package com.zennerix.localnews.admin.param;

import java.math.BigDecimal;
import lombok.Data;

/**
 * 退款申请参数(提交到支付服务 facade/withdraw/manage/submitRefund)
 */
@Data
public class PayRefundParam {

    private Long orderId;
    private String orderNo;
    private Boolean fullAmount;
    private BigDecimal refundFee;
    private String remark;
    private Long operatorId;
}
