/*
 * Binds the settings under the news.config prefix into a Spring bean holding home-page news kind
 * IDs, reward amounts and display options, with Lombok generating the accessors and no field
 * carrying logic.
 */
package com.zennerix.localnews.common.config;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Only shareHotPostUrl has a default, so int fields missing from the configuration read as 0 and
 * propertyKindIds reads as null.
 */
@Data
@Component
@ConfigurationProperties("news.config")
public class NewsProperties {
    /**
     * 首页推荐新闻的类型ID
     */
    private int recommendKindId;
    /**
     * 首页知道新闻的类型ID
     */
    private int knowledgeKindId;
    /**
     * 首页视频新闻的类型ID
     */
    private int videoKindId;
    /**
     * 首页物业新闻的ID集合
     */
    private List<Integer> propertyKindIds;
    /**
     * 触发阅读新闻奖励金额
     */
    private int readNumAwardCount;
    /**
     * 活跃用户触发阅读新闻奖励的时间间隔
     */
    private String awardTimeLag;
    /**
     * 文章结尾提示语
     */
    private String readBottom;
    /**
     * 官方首页是否展示广告
     */
    private String showAdvert;
    /**
     * 分享 触发阅读时长奖励（单位分）
     */
    private int viewTime;
    /**
     * 非推荐频道列表tab类型
     */
    private String tabType;
    /**
     * 分享 用户分享新闻触发奖励金额
     */
    private int shareNumAwardCount;
    /**
     * 每天 触发阅读时长奖励（单位分）
     */
    private int goldPerDay;
    // 分享热帖链接
    private String shareHotPostUrl = "wst://web/webDetail?url=http%3A%2F%2Fwebtest.example%2Fh5%2F%2Ftk%2Findex.html%23%2FhotArticlePage%3FuserId%3D%7BuserId%7D%26areaName%3D%7BareaName%7D%26areaCode%3D%7BareaCode%7D";

}
