/*
 * Six account balance kinds, identified only by constant name and ordinal.
 */
package com.zennerix.localnews.user.enums;

/**
 * Cash balances of a user account.
 */
public enum CashEnum {

    TEMP_CASH,
    STABILIZE_CASH,
    DRAWABLEL_CASH,
    WITHDRAWAL_CASH,
    TOTAL_CASH,
    SAVE_CASH;

}
