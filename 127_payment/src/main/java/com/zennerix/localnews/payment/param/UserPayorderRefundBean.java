/*
 * One refund record, linking a refund number to the original payment by number and id, with the
 * platform's trade number, the amount in yuan and the outcome.
 */
package com.zennerix.localnews.payment.param;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付订单退款记录（表 user_payorder_refund）
 */
@Data
public class UserPayorderRefundBean {

    private Long id;

    /**
     * 退款单号
     */
    private String orderNo;

    /**
     * 原支付单号
     */
    private String paymentNum;

    /**
     * 原支付订单ID
     */
    private Long payOrderId;

    private Long userId;

    /**
     * 支付平台退款交易号
     */
    private String tradeNo;

    /**
     * 退款金额（元）
     */
    private BigDecimal refundFee;

    /**
     * 退款状态 {@link com.zennerix.localnews.payment.constant.PaymentStatusEnum}
     */
    private Byte status;

    /**
     * 支付平台返回的退款结果
     */
    private String result;

    /**
     * A free-text note, kept apart from result, which holds the platform's reply.
     */
    private String remark;

    private Date createTime;

    private Date modifyTime;
}
