/*
 * Holds registration channel codes as byte values 0 to 4, plus three string channel tags, all as
 * static constants read without creating an instance.
 */
package com.zennerix.localnews.common.constant;

public class UserRegChannelConstant {
    /**
     * 默认手机注册
     */
    public static final byte APP = 0;
    /**
     * 微信红包下载
     */
    public static final byte RED_PACKAGE = 1;
    /**
     * 二维码引流
     */
    public static final byte BARCODE = 2;

    public static final byte INVITE_REG = 3;

    public static final byte MACHINE_REG = 4;

    public static final String ANDRIOD_PULL_NEW = "pullnew";

    public static final String INVITE_NEW = "invitenew";

    public static final String MACHINE = "scanmachine";
}
