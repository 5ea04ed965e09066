/*
 * Shared constants: the byte flags 1 for yes and 0 for no, plus two date patterns, one to the day
 * and one to the minute.
 */
package com.zennerix.localnews.merchant.common.constant;

/**
 * 应用共用性状态的封装
 */
public class AppCommonStatus {

    /** 是  1 */
    public static Byte ENABLE = new Byte("1");

    /** 否  0 */
    public static Byte DISABLE = new Byte("0");

    public static final String COMMON_DATE_FORMAT = "yyyy.MM.dd";
    public static final String COMMON_DATE_DETAIL_FORMAT = "yyyy.MM.dd HH:mm";
}
