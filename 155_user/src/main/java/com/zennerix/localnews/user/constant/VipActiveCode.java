/*
 * Holds integer result codes for activating VIP with an activation code, plus one string key
 * constant; the private constructor prevents instantiation.
 */
package com.zennerix.localnews.user.constant;

public class VipActiveCode {

    private VipActiveCode(){}

    /**
     * 激活码不存在
     */
    public static final int NOT_FOUND = 0;

    /**
     * 激活成功
     */
    public static final int SUCCESS = 1;

    /**
     * 激活码已经存在
     */
    public static final int EXISTS = 2;

    /**
     * 次数不足
     */
    public static final int NO_TIMES = 3;

    public static final String KEY = "ak";
}
