/*
 * Records one merchant withdrawal. It holds the amount and fee, state, pay channel and account,
 * real name, order number, client IP and equipment, and creation and update times.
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
public class MerchantWithdrawFlow implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private BigDecimal amount;

    /**
     * state is Byte, payChannel Long and payAccount String here, while MerchantWithdrawManageFlow
     * uses Integer, String and Integer for the same names, so copying between the two needs
     * explicit conversion.
     */
    private Byte state;

    private Long payChannel;

    private String payAccount;

    private String orderNo;

    private Long merchantId;

    private Date createTime;

    private String equipment;

    private String realName;

    private Date updateTime;

    private BigDecimal fee;

    private String clientIp;

}
