package com.zennerix.localnews.payment.param;

import com.zennerix.localnews.payment.vo.PaymentOrder;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 发起退款时交给支付方式实现的参数
 */
@Data
public class PaymentRefundParam {

    /**
     * 付款订单
     */
    private PaymentOrder payOrder;

    /**
     * 是否全额退款，true表示全额
     */
    private Boolean fullAmount = true;

    /**
     * 非全额退款时的退款金额（元）
     */
    private BigDecimal refundFee;

    /**
     * 退款原因备注
     */
    private String remark;
}
