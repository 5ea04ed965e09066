/*
 * One row of the withdraw blacklist: a user id with a remark and a creation time.
 */
package com.zennerix.localnews.payment.entity;

import lombok.Data;

import java.util.Date;

/**
 * 提现黑名单（表 payment_black）
 */
@Data
public class PaymentBlackBean {

    private Long id;

    private Long userId;

    private String remark;

    private Date createTime;
}
