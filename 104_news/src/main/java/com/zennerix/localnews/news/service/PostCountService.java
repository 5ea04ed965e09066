package com.zennerix.localnews.news.service;

/**
 * 统计帖子最终阅读量
 */
public interface PostCountService {


    /**
     * This overload takes a date string; the other takes an area code and category.
     */
    long getInitialBasicNum(String dateStr, boolean virtual);

    /**
     * @param adcode 地区
     * @return 初始化阅读基准量
     */
    long getInitialBasicNum(String adcode, Byte category);

    /**
     * @param realReadNum 真实阅读量
     * @param timeInHours 存在时间/小时
     * @param virtual     是否虚拟阅读量
     * @return 获得最终阅读量
     */
    long getFinalClickCount(long realReadNum, String timeInHours, boolean virtual);

    /**
     * @param postId 帖子ID
     * @param newsId 新闻ID
     * @return 获得最终阅读量
     */
    long getFinalClickCount(long postId, long newsId);
}
