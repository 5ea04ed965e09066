package com.zennerix.localnews.user.param;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CashAccountParam {
    private com.zennerix.localnews.user.enums.AccountActionEnum accountAction;
    private com.zennerix.localnews.user.enums.CashFlowTypeEnum cashFlowType;
    private Long userId;
    private Long relationId;
    private BigDecimal amount;
    private String remark;
    private Object extData;
}
