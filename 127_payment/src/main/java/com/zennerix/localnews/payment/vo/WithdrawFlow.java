/*
 * One withdrawal record: the amount in yuan sent to a WeChat openId or an Alipay account through a
 * channel byte, its state, and the platform's payout number and time once it is paid. state uses
 * WithdrawEnum codes, which WxWithdrawEnum derives from WeChat query statuses.
 */
package com.zennerix.localnews.payment.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 提现流水（表 withdraw_flow）
 */
@Data
public class WithdrawFlow {

    private Long id;

    private Long userId;

    /**
     * 提现订单号
     */
    private String orderNo;

    /**
     * 提现金额（元）
     */
    private BigDecimal amount;

    /**
     * 收款账号（微信openId或支付宝账号）
     */
    private String payAccount;

    /**
     * 收款账户真实姓名（支付宝提现需要）
     */
    private String realName;

    /**
     * openId 来源：1 APP授权，2 公众号授权
     */
    private Byte openIdType;

    /**
     * 提现方式 {@link com.zennerix.localnews.payment.constant.WithdrawTypeEnum#getType()}
     */
    private Byte withdrawType;

    /**
     * 提现状态 {@link com.zennerix.localnews.payment.constant.WithdrawEnum}
     */
    private Byte state;

    private String remark;

    /**
     * 支付平台付款单号
     */
    private String paymentNo;

    /**
     * 支付平台付款时间
     */
    private String paymentTime;

    private String clientIp;

    private Date createTime;

    private Date updateTime;
}
