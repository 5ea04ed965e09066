package com.zennerix.localnews.news.enums;

/**
 * @Description 展示位
 */
public enum DisplayAreaEnum {

    /**
     * 首页
     */
    INDEX,
    /**
     * 私信
     */
    IM,

    /**
     * 其他
     */
    OTHER
}
