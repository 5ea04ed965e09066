package com.zennerix.localnews.news.enums;

/**
 * @Description： 跳转url的类型
 */
public enum UrlTypeEnum {
    /**
     * 平台分享
     */
    SHARE,
    /**
     * 详情跳转
     */
    DETAIL,
    /**
     * 跳转板块
     */
    BLOCK,
    /**
     * 跳转话题
     */
    TOPIC,

}
