package com.zennerix.localnews.admin.constant;

/**
 * 通用常量
 *
 */
public class CommonConstants {

    /**
     * 日期格式化类型：达人注册
     */
    public static final String DATE_FORMAT_TALENT_REGISTER = "yyyy.MM.dd HH:mm";

}
