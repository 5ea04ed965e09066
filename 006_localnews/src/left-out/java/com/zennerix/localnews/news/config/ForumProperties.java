package com.zennerix.localnews.news.config;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 圈子参数配置
 */
@Component
@ConfigurationProperties("forum.config")
@Data
public class ForumProperties {

    /**
     * 帖子发布奖励接口
     */
    private String publishRewardUrl;
    /**
     * 默认推荐文字
     * 参数如下：
     * {areaname}: 地区名称
     * {topicname}: 话题名称
     */
    private String defaultRecommendContent = "今天{areaname}人都在参与讨论啦，你还不快来看看{topicname}里都发生了啥大事！";
    /**
     * 计算动态权重值群机器人
     */
    private String calculatePostWebhook;
    /**
     * 圈子发布纸条的话题id
     */
    private Long noteTopicId;

    /**
     * 用户每日最大发布数量
     */
    private Integer userPublishNum;

    /**
     * 纸条转发底图
     */
    private String noteShareImg;

    /**
     * h5单一类型最少展示条数
     */
    private Integer h5LimitNum;

    /**
     * 默认纸条指导语
     */
    private String noteGuidance = "你可以写这样的纸条：\n\n今天天气不错有没有人出去爬山\n\n小孩子要入学需要准备哪些手续\n\n想一份离家近的工作\n\n\n\n写好的纸条会在广德人列表展示哦";

    /**
     * 分享后置顶的参数
     */
    private Integer topPostNum = 20;

    /**
     * 网课的id
     */
    private List<Long> teachIds = Lists.newArrayList();
    /**
     * 网课导播的下标
     */
    private Integer forumTeachIndex = 1;

    /**
     * 帖子奖励上限金额
     */
    private Integer postRewardCashMax = 200;

    /**
     * 帖子奖励下限金额
     */
    private Integer postRewardCashMin = 0;

    /**
     * 最大回复查询时间，天
     */
    private Integer maxReplyQueryDay = 7;

    /**
     * 一条热门评论的浏览次数
     */
    private Integer hotReplyViewNum = 5;

    /**
     * 热门评论数量
     */
    private Integer hotReplyForLikeCountNum = 2;


    /**
     * 热门帖子列表数量
     */
    private Integer hotForumLimitNum = 20;

    /**
     * 热门帖子时间精度
     */
    private Integer hotForumDaysLimit = 7;

    /**
     * 热门帖子区榜单帖子浏览次数预警值
     */
    private Integer hotForumTopViewNum = 5;


    /**
     * 发热门帖子的按钮文字
     */
    private String hotForumButtonText = "分享一周热门给好友";

    /**
     * 引导到关注页面的文字
     */
    private String guideToFollowedText = "去认识更过有去的朋友吧！";

    /**
     * 引导到关注页面展示的页数限制
     */
    private Integer guideShowFollowedNum = 30;

    /**
     * 热门帖子榜单日期标签显示
     */
    private String hotForumDate;

    /**
     * 默认引导弹窗文字
     */
    private String defaultGuidePopText = "跟{areaname}朋友们聊聊家常\n晒晒身边事，交交朋友";

    /**
     * 转发帖子默认奖励
     */
    private BigDecimal shareCashAward = new BigDecimal("0.01");

    /**
     * 屏蔽的用户id/用户名单
     */
    private List<Long> blockUserIdList = ImmutableList.of(29211L);

    /**
     * 评论数是否标准计算
     */
    private Boolean enableAccurateCommentNum = true;

    /**
     * 官方账号的默认帖子id
     */
    private Long officialRulePostId = 4000000000182903L;
}
