/*
 * Holds a withdrawal row with amount, state, pay channel and account, order number, merchant, real
 * name and creation time, without fee, client IP or equipment.
 */
package com.zennerix.localnews.merchant.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MerchantWithdrawManageFlow implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private BigDecimal amount;

    private Integer state;

    private String payChannel;

    /**
     * payAccount is an Integer here, so a String account from MerchantWithdrawFlow has to be
     * parsed to fit.
     */
    private Integer payAccount;

    private String orderNo;

    private Long merchantId;

    private Date createTime;

    private String realName;

}
