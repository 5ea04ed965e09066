/*
 * One stored payout account for a user, with the account string, real name and type byte;
 * WithdrawAccountVO documents type 1 as Alipay.
 */
package com.zennerix.localnews.payment.entity;

import lombok.Data;

import java.util.Date;

/**
 * 用户提现账号（表 payment_withdraw_account）
 */
@Data
public class PaymentWithdrawAccount {

    private Long id;

    private Long userId;

    /**
     * 账号类型 {@link com.zennerix.localnews.payment.constant.WithdrawAccountType}
     */
    private Byte type;

    private String account;

    private String realName;

    private Date createTime;

    private Date modifyTime;
}
