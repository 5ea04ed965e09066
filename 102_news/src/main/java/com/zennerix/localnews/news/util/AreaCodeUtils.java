/*
 * Right-pads short area codes with zeros to twelve characters, and returns blank or longer codes
 * unchanged.
 */
package com.zennerix.localnews.news.util;

import org.apache.commons.lang3.StringUtils;

/**
 * @Desc 地区编码工具类
 */
public class AreaCodeUtils {

    /**
     * 补全地区编码，地区编码固定12位，长度小于12时在末尾补0至12位
     */
    public static String completeAreaCode(String areaCode) {
        if (StringUtils.isNotBlank(areaCode) && areaCode.length() < 12) {
            // A six-character code takes substring(6), which adds six zeros.
            return areaCode + "000000000000".substring((areaCode.length()));
        }
        return areaCode;
    }
}
