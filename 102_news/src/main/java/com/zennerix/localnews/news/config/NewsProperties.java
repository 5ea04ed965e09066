/*
 * Holds the news module's settings, which Spring Boot fills from properties under the news.config
 * prefix when the bean is created. Other code reads them through the getters Lombok generates.
 * Fields with an initializer keep that value when no property is given. Unset int fields stay 0,
 * and unset String and List fields stay null, so callers must handle those cases.
 */
package com.zennerix.localnews.news.config;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name newsModuleProperties is the name any by-name lookup must use. Relaxed
 * binding maps keys such as news.config.recommend-kind-id to recommendKindId. propertyKindIds
 * accepts either a comma-separated value or indexed entries like property-kind-ids[0].
 */
@Component("newsModuleProperties")
@ConfigurationProperties("news.config")
@Data
public class NewsProperties {

    /**
     * 首页推荐信息的分类id
     */
    private int recommendKindId;

    /**
     * 知识库分类id
     */
    private int knowledgeKindId;

    /**
     * 视频模块分类id
     */
    private int videoKindId;

    /**
     * 物业热门栏目分类id
     */
    private List<Integer> propertyKindIds;

    /**
     * 资讯阅读文章单日奖励上限
     */
    private int readNumAwardCount;

    /**
     * 资讯阅读文章奖励时间间隔
     */
    private String awardTimeLag;

    /**
     * 是否在新闻的底部展示广告
     */
    private String readBottom;

    /**
     * 是否展示广告
     */
    private String showAdvert;

    /**
     * 观看广告时间
     */
    private int viewTime;

    /**
     * 展示tab顺序
     */
    private String tabType;

    /**
     * 资讯分享文章奖励阈值
     */
    private int shareNumAwardCount;

    /**
     * 一天最高领的金币数
     */
    private int goldPerDay;

    /**
     * 默认的资讯封面
     */
    private String defaultShareCover;

    /**
     * im分享的默认图片
     */
    private String defaultImShareImg;

    /**
     * 是否在智能推荐流中包含视频
     */
    private Boolean includeVideo = false;

    /**
     * 强制展示商家
     */
    private Boolean forceShowMerchant = true;

    /**
     * 跳过停用词
     */
    private Boolean skipStopWord = true;

    /**
     * 是否展示圈子引导弹框
     */
    private Boolean forumGuidePopFlag = true;

    /**
     * 圈子引导弹框标题
     */
    private String forumGuidePopTitle = "发身边事";

    /**
     * 圈子引导弹框副标题，{content}替换为内容关键词
     */
    private String forumGuidePopSubTitle = "每天最高领{content}元";

    /**
     * 圈子引导弹框内容关键词
     */
    private String forumGuidePopContent = "100";

    /**
     * 热门帖子分享页面地址
     */
    private String hotForumShareUrl = "shareNewsTop.html";

    /**
     * 分享图片地址
     */
    private String shareImgUrl = "http://media.example/news/png/20201130/%E7%83%AD%E9%97%A8.png";

    /**
     * 话题圈子个数
     */
    private int topicForumLimit = 3;

    /**
     * 推荐话题的排序位置
     */
    private int recommendTopicOrderNum = 6;

    /**
     * 分享按钮文字
     */
    private String shareButtonText = "分享一周热门给好友";

    /**
     * 话题弹窗信息
     */
    private String topicPopInfo;

}
