/*
 * Bare constants naming kinds of flower balance, with no values attached.
 */
package com.zennerix.localnews.user.enums;

/**
 * 小红花类型枚举
 */
public enum  GoldEnum {
    USABLE_GOLD,
    TEMP_GOLD,
    TOTAL_GOLD,
    CONSUME_GOLD;

}
