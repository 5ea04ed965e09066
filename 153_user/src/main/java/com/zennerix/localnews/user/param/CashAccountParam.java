/*
 * Describes one cash account action: its flow type, user, linked record, amount, remark and extra
 * data.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CashAccountParam {
    private AccountActionEnum accountAction;
    private CashFlowTypeEnum cashFlowType;
    private Long userId;
    private Long relationId;
    private BigDecimal amount;
    private String remark;
    private Object extData;
}
