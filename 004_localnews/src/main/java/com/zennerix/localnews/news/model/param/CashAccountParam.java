/*
 * A plain carrier with Lombok accessors. Unlike the string types of AccountCashParam, the account
 * action and the cash flow type are typed enums here.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Cash account operation sent to the user account facade (facade/account/cash/operation).
 */
@Data
public class CashAccountParam {

    private Long userId;

    /** 账户操作 */
    private AccountActionEnum accountAction;

    /** 现金流水类型 */
    private CashFlowTypeEnum cashFlowType;

    /**
     * The amount is a BigDecimal, so cash values avoid floating-point rounding.
     */
    private BigDecimal amount;

    private Long relationId;

    private String remark;

    /** 扩展数据 */
    private Object extData;
}
