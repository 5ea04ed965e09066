/*
 * Lombok data bean for one account cash change. No field is checked here, so any of them may be
 * null.
 */
package com.zennerix.localnews.quartz.param;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 账户现金变更参数
 */
@Data
public class AccountCashParam {

    private Long userId;
    private Boolean addTotal;
    private BigDecimal cash;
    private String cashType;
    private String cashFlowType;
    private Long relationId;
}
