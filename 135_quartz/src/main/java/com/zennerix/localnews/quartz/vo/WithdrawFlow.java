/*
 * One withdrawal record of a user: order number, BigDecimal amount, payee account and name,
 * withdraw type, state and payment details. paymentTime is a String, while the create and update
 * times are Dates.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 提现流水
 */
@Data
public class WithdrawFlow {

    private Long id;
    private Long userId;
    private String orderNo;
    private BigDecimal amount;
    private String payAccount;
    private String realName;
    private Byte withdrawType;
    private Byte state;
    private String remark;
    private String paymentNo;
    private String paymentTime;
    private Date createTime;
    private Date updateTime;
}
