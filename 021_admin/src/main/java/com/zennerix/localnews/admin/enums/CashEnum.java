/*
 * Cash balance categories with no stored codes, so only the constant name and its ordinal, 0 to 5,
 * identify each.
 */
package com.zennerix.localnews.admin.enums;

public enum CashEnum {
    /**
     * 待提现金额-（当月时效内）
     */
    TEMP_CASH,
    /**
     * 待稳定金额
     */
    STABILIZE_CASH,
    /**
     * 可提现金额
     */
    DRAWABLEL_CASH,
    /**
     * 已提现金额
     */
    WITHDRAWAL_CASH,
    /**
     * 账户总金额
     */
    TOTAL_CASH,

    /**
     * 储蓄金额
     */
    SAVE_CASH,
}
