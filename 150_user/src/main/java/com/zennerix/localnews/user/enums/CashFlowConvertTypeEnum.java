/*
 * Four one-way moves, each named source_TO_target, carrying no extra data.
 */
package com.zennerix.localnews.user.enums;

/**
 * Moves of cash between the balances of one account.
 */
public enum CashFlowConvertTypeEnum {

    TEMP_TO_STABILIZE,
    TEMP_TO_DRAWABLE,
    STABILIZE_TO_DRAWABLE,
    DRAWABLE_TO_WITHDRAWAL;

}
