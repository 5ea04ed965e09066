/*
 * One payment order row: who pays how much in yuan, through which channel, for which business kind
 * and id, with its state, the platform trade number and timestamps.
 */
package com.zennerix.localnews.payment.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付订单（表 payment_order）
 */
@Data
public class PaymentOrder {

    /**
     * Database id; AbstractVipOrderProcesser sends it as orderId when it activates a VIP, together
     * with userId, platform and bizId.
     */
    private Long id;

    /**
     * 支付单号（商户订单号，传给支付平台的 out_trade_no）
     */
    private String paymentNum;

    /**
     * 下单用户
     */
    private Long userId;

    /**
     * 支付金额（元）
     */
    private BigDecimal amount;

    /**
     * 支付方式 {@link com.zennerix.localnews.payment.constant.PayTypeEnum}
     */
    private Byte payType;

    /**
     * 订单状态 {@link com.zennerix.localnews.payment.constant.PaymentStatusEnum}
     */
    private Byte status;

    /**
     * 订单业务类型 {@link com.zennerix.localnews.payment.constant.OrderTypeEnum#getCode()}
     */
    private String orderType;

    /**
     * 业务订单号（如商品订单号）
     */
    private String orderSn;

    /**
     * 关联的业务ID
     */
    private Long bizId;

    /**
     * 支付平台交易号
     */
    private String tradeNo;

    /**
     * 支付流水标题
     */
    private String paymentTitle;

    /**
     * 支付平台返回的结果说明
     */
    private String result;

    /**
     * 下单平台
     */
    private Integer platform;

    private String requestIp;

    private Date createTime;

    private Date finishTime;
}
