/*
 * Request body for a cash change: userId, a BigDecimal amount, two type strings, an addTotal flag
 * and a relationId.
 */
package com.zennerix.localnews.im.param;

import java.math.BigDecimal;
import lombok.Data;

/**
 * 用户现金账户变更参数（用户服务 facade/user/account/addCash）
 */
@Data
public class AccountCashParam {

    private Long userId;

    private BigDecimal cash;

    private String cashType;

    private String cashFlowType;

    private Boolean addTotal;

    private Long relationId;
}
