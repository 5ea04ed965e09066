package com.zennerix.localnews.news.enums;

/**
 * @Description： Url跳转的位置
 */
public enum  UrlPositionEnum {
    /**
     * 帖子
     */
    POST,
    /**
     * 新闻
     */
    NEWS,
    /**
     * 社区首页
     */
    MANLL_HOME,
    /**
     * 话题
     */
    TOPIC,
    /**
     * 板块/圈子
     */
    BLOCK,
}
