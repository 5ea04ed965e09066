/*
 * Shared numeric constants: the cap of 10 on news items that earn experience and rewards, and
 * reply depth levels 0, 1 and 2.
 */
package com.zennerix.localnews.news.enums;

public class NewsConstant {

    /**
     * 获取经验和获得红花的最大新闻数
     */
    public static final Long NEWS_REWARD_NUM = 10L;

    /**
     * 回复层级 0级
     */
    public static final Byte REPLY_LEVEL_0 = 0;

    /**
     * 回复层级 1级
     */
    public static final Byte REPLY_LEVEL_1 = 1;

    /**
     * 回复层级 2级
     */
    public static final Byte REPLY_LEVEL_2 = 2;
}
