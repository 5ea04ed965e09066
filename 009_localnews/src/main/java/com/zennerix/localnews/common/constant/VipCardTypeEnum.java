/*
 * VIP card durations with no attached values; only name and ordinal identify them.
 */
package com.zennerix.localnews.common.constant;

/**
 * VIP卡类型
 *
 *
 */
public enum VipCardTypeEnum {
    YEAR, MONTH, WEEK, DAY
}
