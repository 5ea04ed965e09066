/*
 * Byte state codes where 20 marks a record in use and 10 disabled.
 */
package com.zennerix.localnews.admin.constant;

public class AppConst {
    /**
     * 有效
     */
    public static final Byte STATE_USE = 20;
    /**
     * 失效
     */
    public static final Byte STATE_DISABLE = 10;
}
