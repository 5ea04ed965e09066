package com.zennerix.localnews.quartz.param;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 账户现金变更参数
 */
@Data
public class AccountCashParam {

    private Long userId;
    private BigDecimal cash;
    private String cashFlowType;
    private Long relationId;
    private String remark;
}
