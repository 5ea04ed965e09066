/*
 * Serializable detail of one withdrawal: time, money, id, status, pay channel, order number,
 * account, real name and a success value. payChannel is a Byte and success a String, so callers
 * interpret their codes.
 */
package com.zennerix.localnews.merchant.dto;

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
public class H5WithdrawDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date withdrawTime;

    private BigDecimal withdrawMoney;

    private Long withdrawId;

    private Integer status;

    private Byte payChannel;

    private String orderNo;

    private String account;

    private String success;

    private String realName;

}
