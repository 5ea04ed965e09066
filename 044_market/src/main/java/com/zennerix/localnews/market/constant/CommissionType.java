/*
 * Byte codes for each commission ratio scheme, as plain constants with distinct values 0 to 4.
 */
package com.zennerix.localnews.market.constant;

/**
 * 佣金比例方案
 */
public class CommissionType {
    public static final byte DEFAULT = 0;
    public static final byte VIP_ZERO = 1;
    public static final byte NOVICE = 2;
    public static final byte CUSTOM = 3;
    public static final byte ELE = 4;
}
