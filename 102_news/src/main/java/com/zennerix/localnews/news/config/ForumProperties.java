/*
 * Holds forum tuning values that Spring Boot binds from properties under the forum.config prefix
 * into one component instance. Each field starts with an in-code default, or null where none is
 * given. Binding calls the matching setter when a property is present, so each getter returns
 * either the configured value or that default. Nothing here checks ranges or how fields relate to
 * one another. equals, hashCode and toString all use the same set of fields, which ends before
 * noteTopicId and shareCashAward, declared at the bottom.
 */
package com.zennerix.localnews.news.config;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("forum.config")
public class ForumProperties {

    /**
     * Has no default, so it stays null unless forum.config.publish-reward-url is set, and
     * getPublishRewardUrl then returns null.
     */
    private String publishRewardUrl;

    /**
     * The {areaname} and {topicname} tokens are stored as plain text. This class does no
     * substitution, so the string returned by the getter still contains them exactly as written.
     */
    private String defaultRecommendContent = "今天{areaname}人都在参与讨论啦，你还不快来看看{topicname}里都发生了啥大事！";

    /**
     * Unlike the other Integer limits this one has no default, so getUserPublishNum returns null
     * when it is not configured. Unboxing that into an int would throw NullPointerException.
     */
    private Integer userPublishNum;

    /**
     * 笔记分享图片
     */
    private String noteShareImg;
    /**
     * 调用h5接口限制
     */
    private Integer h5LimitNum = 500;

    /**
     * 笔记指引框文案
     */
    private String noteGuidance = "你可以写这样的纸条：\n" +
            "\n" +
            "今天天气不错有没有人出去爬山\n" +
            "\n" +
            "小孩子要入学需要准备哪些手续\n" +
            "\n" +
            "想一份离家近的工作\n" +
            "\n" +
            "\n" +
            "\n" +
            "写好的纸条会在广德人列表展示哦";

    /**
     * 获取置顶顶贴子数量
     */
    private Integer topPostNum = 20;

    /**
     * 发现页推荐看点Id
     */
    private List<Long> teachIds = Lists.newArrayList();

    /**
     * 发现页推荐看点展示话题所在位置
     */
    private Integer forumTeachIndex = 1;

    /**
     * 笔记红包配置上限
     */
    private Integer postRewardCashMax = 200;

    /**
     * 笔记红包配置下限
     */
    private Integer postRewardCashMin = 0;

    /**
     * 回复可查询多少天以内的
     */
    private Integer maxReplyQueryDay = 7;

    /**
     * 首次显示热评小红点的阈值
     */
    private Integer hotReplyViewNum = 5;

    /**
     * 热评点赞数阈值
     */
    private Integer hotReplyForLikeCountNum = 2;


    /**
     * 前多少热门贴
     */
    private Integer hotForumLimitNum = 20;

    /**
     * 前多少天的帖子
     */
    private Integer hotForumDaysLimit = 7;

    /**
     * 前多少贴子被热门
     */
    private Integer hotForumTopViewNum = 5;

    /**
     * 热门帖子分享按钮文案
     */
    private String hotForumButtonText = "分享一周热门给好友";


    /**
     * Plain default text with no documentation comment. It can be overridden like the rest through
     * forum.config.guide-to-followed-text.
     */
    private String guideToFollowedText = "去认识更过有去的朋友吧！";

    /**
     * 关注引导相关的关注人数阈值
     */
    private Integer guideShowFollowedNum = 30;

    /**
     * 热门帖子的日期
     */
    private String hotForumDate;

    /**
     * 发现tab引导气泡文案
     */
    private String defaultGuidePopText = "跟{areaname}朋友们聊聊家常\n晒晒身边事，交交朋友";

    /**
     * 启用精确展示帖子回复
     */
    private Boolean enableAccurateCommentNum = true;

    /**
     * 官方规则帖子ID
     */
    private Long officialRulePostId = 4000000000182903L;

    /**
     * Defaults to 300. The class itself only stores the number and never shortens any text with
     * it.
     */
    private Integer briefContentLimit = 300;

    /**
     * 耗时打印毫秒数
     */
    private Long elapsedMills = 200L;

    public String getPublishRewardUrl() {
        return publishRewardUrl;
    }

    public String getDefaultRecommendContent() {
        return defaultRecommendContent;
    }

    public Integer getUserPublishNum() {
        return userPublishNum;
    }

    public String getNoteShareImg() {
        return noteShareImg;
    }

    public Integer getH5LimitNum() {
        return h5LimitNum;
    }

    public String getNoteGuidance() {
        return noteGuidance;
    }

    public Integer getTopPostNum() {
        return topPostNum;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing ids through it changes what
     * every later caller of this shared bean sees. The default is an empty, mutable ArrayList
     * created by Guava, so it is not null unless setTeachIds is given null.
     */
    public List<Long> getTeachIds() {
        return teachIds;
    }

    public Integer getForumTeachIndex() {
        return forumTeachIndex;
    }

    /**
     * The minimum defaults to 0 and the maximum to 200. Neither getter checks that the minimum
     * does not exceed the maximum, so an inverted configuration is returned unchanged.
     */
    public Integer getPostRewardCashMax() {
        return postRewardCashMax;
    }

    public Integer getPostRewardCashMin() {
        return postRewardCashMin;
    }

    public Integer getMaxReplyQueryDay() {
        return maxReplyQueryDay;
    }

    public Integer getHotReplyViewNum() {
        return hotReplyViewNum;
    }

    public Integer getHotReplyForLikeCountNum() {
        return hotReplyForLikeCountNum;
    }

    public Integer getHotForumLimitNum() {
        return hotForumLimitNum;
    }

    public Integer getHotForumDaysLimit() {
        return hotForumDaysLimit;
    }

    public Integer getHotForumTopViewNum() {
        return hotForumTopViewNum;
    }

    public String getHotForumButtonText() {
        return hotForumButtonText;
    }

    public String getGuideToFollowedText() {
        return guideToFollowedText;
    }

    public Integer getGuideShowFollowedNum() {
        return guideShowFollowedNum;
    }

    /**
     * Returns the raw configured string, which is null by default. No date parsing or format check
     * happens here.
     */
    public String getHotForumDate() {
        return hotForumDate;
    }

    public String getDefaultGuidePopText() {
        return defaultGuidePopText;
    }

    /**
     * This is a boxed Boolean that defaults to true. A setter call with null makes it return null,
     * and using that result directly in an if would then throw NullPointerException.
     */
    public Boolean getEnableAccurateCommentNum() {
        return enableAccurateCommentNum;
    }

    public Long getOfficialRulePostId() {
        return officialRulePostId;
    }

    public Integer getBriefContentLimit() {
        return briefContentLimit;
    }

    public Long getElapsedMills() {
        return elapsedMills;
    }

    public void setPublishRewardUrl(String publishRewardUrl) {
        this.publishRewardUrl = publishRewardUrl;
    }

    public void setDefaultRecommendContent(String defaultRecommendContent) {
        this.defaultRecommendContent = defaultRecommendContent;
    }

    /**
     * Accepts null, which returns userPublishNum to its unconfigured state.
     */
    public void setUserPublishNum(Integer userPublishNum) {
        this.userPublishNum = userPublishNum;
    }

    public void setNoteShareImg(String noteShareImg) {
        this.noteShareImg = noteShareImg;
    }

    public void setH5LimitNum(Integer h5LimitNum) {
        this.h5LimitNum = h5LimitNum;
    }

    public void setNoteGuidance(String noteGuidance) {
        this.noteGuidance = noteGuidance;
    }

    public void setTopPostNum(Integer topPostNum) {
        this.topPostNum = topPostNum;
    }

    /**
     * Keeps the passed list by reference, so later changes to the caller's list show through
     * getTeachIds. Passing null replaces the empty default with null.
     */
    public void setTeachIds(List<Long> teachIds) {
        this.teachIds = teachIds;
    }

    public void setForumTeachIndex(Integer forumTeachIndex) {
        this.forumTeachIndex = forumTeachIndex;
    }

    public void setPostRewardCashMax(Integer postRewardCashMax) {
        this.postRewardCashMax = postRewardCashMax;
    }

    public void setPostRewardCashMin(Integer postRewardCashMin) {
        this.postRewardCashMin = postRewardCashMin;
    }

    public void setMaxReplyQueryDay(Integer maxReplyQueryDay) {
        this.maxReplyQueryDay = maxReplyQueryDay;
    }

    public void setHotReplyViewNum(Integer hotReplyViewNum) {
        this.hotReplyViewNum = hotReplyViewNum;
    }

    public void setHotReplyForLikeCountNum(Integer hotReplyForLikeCountNum) {
        this.hotReplyForLikeCountNum = hotReplyForLikeCountNum;
    }

    public void setHotForumLimitNum(Integer hotForumLimitNum) {
        this.hotForumLimitNum = hotForumLimitNum;
    }

    public void setHotForumDaysLimit(Integer hotForumDaysLimit) {
        this.hotForumDaysLimit = hotForumDaysLimit;
    }

    public void setHotForumTopViewNum(Integer hotForumTopViewNum) {
        this.hotForumTopViewNum = hotForumTopViewNum;
    }

    public void setHotForumButtonText(String hotForumButtonText) {
        this.hotForumButtonText = hotForumButtonText;
    }

    public void setGuideToFollowedText(String guideToFollowedText) {
        this.guideToFollowedText = guideToFollowedText;
    }

    public void setGuideShowFollowedNum(Integer guideShowFollowedNum) {
        this.guideShowFollowedNum = guideShowFollowedNum;
    }

    public void setHotForumDate(String hotForumDate) {
        this.hotForumDate = hotForumDate;
    }

    public void setDefaultGuidePopText(String defaultGuidePopText) {
        this.defaultGuidePopText = defaultGuidePopText;
    }

    public void setEnableAccurateCommentNum(Boolean enableAccurateCommentNum) {
        this.enableAccurateCommentNum = enableAccurateCommentNum;
    }

    public void setOfficialRulePostId(Long officialRulePostId) {
        this.officialRulePostId = officialRulePostId;
    }

    public void setBriefContentLimit(Integer briefContentLimit) {
        this.briefContentLimit = briefContentLimit;
    }

    public void setElapsedMills(Long elapsedMills) {
        this.elapsedMills = elapsedMills;
    }

    /**
     * Two instances are equal when every compared field matches by a null-safe equals. The fields
     * are checked in a fixed order, and the method returns false at the first mismatch. The boxed
     * numeric and Boolean fields come first, then the strings and teachIds. noteTopicId and
     * shareCashAward are not compared, so instances that differ only in those fields compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: the same instance is equal without reading any field.
        if (o == this) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof ForumProperties)) return false;
        final ForumProperties other = (ForumProperties) o;
        // Asking the other object whether it accepts this one keeps equality symmetric if a
        // subclass overrides canEqual to accept only its own type.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userPublishNum = this.getUserPublishNum();
        final Object other$userPublishNum = other.getUserPublishNum();
        // Each pair check treats two nulls as equal and null versus non-null as unequal. Otherwise
        // it uses the field type's equals, so Integer 500 equals Integer 500 even when they are
        // different boxed objects.
        if (this$userPublishNum == null ? other$userPublishNum != null : !this$userPublishNum.equals(other$userPublishNum))
            return false;
        final Object this$h5LimitNum = this.getH5LimitNum();
        final Object other$h5LimitNum = other.getH5LimitNum();
        if (this$h5LimitNum == null ? other$h5LimitNum != null : !this$h5LimitNum.equals(other$h5LimitNum))
            return false;
        final Object this$topPostNum = this.getTopPostNum();
        final Object other$topPostNum = other.getTopPostNum();
        if (this$topPostNum == null ? other$topPostNum != null : !this$topPostNum.equals(other$topPostNum))
            return false;
        final Object this$forumTeachIndex = this.getForumTeachIndex();
        final Object other$forumTeachIndex = other.getForumTeachIndex();
        if (this$forumTeachIndex == null ? other$forumTeachIndex != null : !this$forumTeachIndex.equals(other$forumTeachIndex))
            return false;
        final Object this$postRewardCashMax = this.getPostRewardCashMax();
        final Object other$postRewardCashMax = other.getPostRewardCashMax();
        if (this$postRewardCashMax == null ? other$postRewardCashMax != null : !this$postRewardCashMax.equals(other$postRewardCashMax))
            return false;
        final Object this$postRewardCashMin = this.getPostRewardCashMin();
        final Object other$postRewardCashMin = other.getPostRewardCashMin();
        if (this$postRewardCashMin == null ? other$postRewardCashMin != null : !this$postRewardCashMin.equals(other$postRewardCashMin))
            return false;
        final Object this$maxReplyQueryDay = this.getMaxReplyQueryDay();
        final Object other$maxReplyQueryDay = other.getMaxReplyQueryDay();
        if (this$maxReplyQueryDay == null ? other$maxReplyQueryDay != null : !this$maxReplyQueryDay.equals(other$maxReplyQueryDay))
            return false;
        final Object this$hotReplyViewNum = this.getHotReplyViewNum();
        final Object other$hotReplyViewNum = other.getHotReplyViewNum();
        if (this$hotReplyViewNum == null ? other$hotReplyViewNum != null : !this$hotReplyViewNum.equals(other$hotReplyViewNum))
            return false;
        final Object this$hotReplyForLikeCountNum = this.getHotReplyForLikeCountNum();
        final Object other$hotReplyForLikeCountNum = other.getHotReplyForLikeCountNum();
        if (this$hotReplyForLikeCountNum == null ? other$hotReplyForLikeCountNum != null : !this$hotReplyForLikeCountNum.equals(other$hotReplyForLikeCountNum))
            return false;
        final Object this$hotForumLimitNum = this.getHotForumLimitNum();
        final Object other$hotForumLimitNum = other.getHotForumLimitNum();
        if (this$hotForumLimitNum == null ? other$hotForumLimitNum != null : !this$hotForumLimitNum.equals(other$hotForumLimitNum))
            return false;
        final Object this$hotForumDaysLimit = this.getHotForumDaysLimit();
        final Object other$hotForumDaysLimit = other.getHotForumDaysLimit();
        if (this$hotForumDaysLimit == null ? other$hotForumDaysLimit != null : !this$hotForumDaysLimit.equals(other$hotForumDaysLimit))
            return false;
        final Object this$hotForumTopViewNum = this.getHotForumTopViewNum();
        final Object other$hotForumTopViewNum = other.getHotForumTopViewNum();
        if (this$hotForumTopViewNum == null ? other$hotForumTopViewNum != null : !this$hotForumTopViewNum.equals(other$hotForumTopViewNum))
            return false;
        final Object this$guideShowFollowedNum = this.getGuideShowFollowedNum();
        final Object other$guideShowFollowedNum = other.getGuideShowFollowedNum();
        if (this$guideShowFollowedNum == null ? other$guideShowFollowedNum != null : !this$guideShowFollowedNum.equals(other$guideShowFollowedNum))
            return false;
        final Object this$enableAccurateCommentNum = this.getEnableAccurateCommentNum();
        final Object other$enableAccurateCommentNum = other.getEnableAccurateCommentNum();
        if (this$enableAccurateCommentNum == null ? other$enableAccurateCommentNum != null : !this$enableAccurateCommentNum.equals(other$enableAccurateCommentNum))
            return false;
        final Object this$officialRulePostId = this.getOfficialRulePostId();
        final Object other$officialRulePostId = other.getOfficialRulePostId();
        if (this$officialRulePostId == null ? other$officialRulePostId != null : !this$officialRulePostId.equals(other$officialRulePostId))
            return false;
        final Object this$briefContentLimit = this.getBriefContentLimit();
        final Object other$briefContentLimit = other.getBriefContentLimit();
        if (this$briefContentLimit == null ? other$briefContentLimit != null : !this$briefContentLimit.equals(other$briefContentLimit))
            return false;
        final Object this$elapsedMills = this.getElapsedMills();
        final Object other$elapsedMills = other.getElapsedMills();
        if (this$elapsedMills == null ? other$elapsedMills != null : !this$elapsedMills.equals(other$elapsedMills))
            return false;
        final Object this$publishRewardUrl = this.getPublishRewardUrl();
        final Object other$publishRewardUrl = other.getPublishRewardUrl();
        if (this$publishRewardUrl == null ? other$publishRewardUrl != null : !this$publishRewardUrl.equals(other$publishRewardUrl))
            return false;
        final Object this$defaultRecommendContent = this.getDefaultRecommendContent();
        final Object other$defaultRecommendContent = other.getDefaultRecommendContent();
        if (this$defaultRecommendContent == null ? other$defaultRecommendContent != null : !this$defaultRecommendContent.equals(other$defaultRecommendContent))
            return false;
        final Object this$noteShareImg = this.getNoteShareImg();
        final Object other$noteShareImg = other.getNoteShareImg();
        if (this$noteShareImg == null ? other$noteShareImg != null : !this$noteShareImg.equals(other$noteShareImg))
            return false;
        final Object this$noteGuidance = this.getNoteGuidance();
        final Object other$noteGuidance = other.getNoteGuidance();
        if (this$noteGuidance == null ? other$noteGuidance != null : !this$noteGuidance.equals(other$noteGuidance))
            return false;
        final Object this$teachIds = this.getTeachIds();
        final Object other$teachIds = other.getTeachIds();
        // teachIds compares through List.equals, element by element in order, so [1, 2] and [2, 1]
        // are unequal.
        if (this$teachIds == null ? other$teachIds != null : !this$teachIds.equals(other$teachIds))
            return false;
        final Object this$hotForumButtonText = this.getHotForumButtonText();
        final Object other$hotForumButtonText = other.getHotForumButtonText();
        if (this$hotForumButtonText == null ? other$hotForumButtonText != null : !this$hotForumButtonText.equals(other$hotForumButtonText))
            return false;
        final Object this$guideToFollowedText = this.getGuideToFollowedText();
        final Object other$guideToFollowedText = other.getGuideToFollowedText();
        if (this$guideToFollowedText == null ? other$guideToFollowedText != null : !this$guideToFollowedText.equals(other$guideToFollowedText))
            return false;
        final Object this$hotForumDate = this.getHotForumDate();
        final Object other$hotForumDate = other.getHotForumDate();
        if (this$hotForumDate == null ? other$hotForumDate != null : !this$hotForumDate.equals(other$hotForumDate))
            return false;
        final Object this$defaultGuidePopText = this.getDefaultGuidePopText();
        final Object other$defaultGuidePopText = other.getDefaultGuidePopText();
        if (this$defaultGuidePopText == null ? other$defaultGuidePopText != null : !this$defaultGuidePopText.equals(other$defaultGuidePopText))
            return false;
        // Reached only when every compared field matched.
        return true;
    }

    /**
     * Returns true for any ForumProperties, including subclass instances. A subclass can override
     * it to accept only its own type, and equals honours that through the call it makes on the
     * other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ForumProperties;
    }

    /**
     * Folds the same fields as equals, in the same order, so equal instances hash equally.
     * Starting from 1, each step multiplies by 59 and adds the field's hash, or 43 for null. For
     * example, a null userPublishNum gives 1*59+43 = 102, and the default h5LimitNum of 500 then
     * gives 102*59+500 = 6518.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userPublishNum = this.getUserPublishNum();
        // After a few fields the products exceed the int range and wrap around silently. No
        // exception is raised, and the wrapped bits are the hash.
        result = result * PRIME + ($userPublishNum == null ? 43 : $userPublishNum.hashCode());
        final Object $h5LimitNum = this.getH5LimitNum();
        result = result * PRIME + ($h5LimitNum == null ? 43 : $h5LimitNum.hashCode());
        final Object $topPostNum = this.getTopPostNum();
        result = result * PRIME + ($topPostNum == null ? 43 : $topPostNum.hashCode());
        final Object $forumTeachIndex = this.getForumTeachIndex();
        result = result * PRIME + ($forumTeachIndex == null ? 43 : $forumTeachIndex.hashCode());
        final Object $postRewardCashMax = this.getPostRewardCashMax();
        result = result * PRIME + ($postRewardCashMax == null ? 43 : $postRewardCashMax.hashCode());
        final Object $postRewardCashMin = this.getPostRewardCashMin();
        result = result * PRIME + ($postRewardCashMin == null ? 43 : $postRewardCashMin.hashCode());
        final Object $maxReplyQueryDay = this.getMaxReplyQueryDay();
        result = result * PRIME + ($maxReplyQueryDay == null ? 43 : $maxReplyQueryDay.hashCode());
        final Object $hotReplyViewNum = this.getHotReplyViewNum();
        result = result * PRIME + ($hotReplyViewNum == null ? 43 : $hotReplyViewNum.hashCode());
        final Object $hotReplyForLikeCountNum = this.getHotReplyForLikeCountNum();
        result = result * PRIME + ($hotReplyForLikeCountNum == null ? 43 : $hotReplyForLikeCountNum.hashCode());
        final Object $hotForumLimitNum = this.getHotForumLimitNum();
        result = result * PRIME + ($hotForumLimitNum == null ? 43 : $hotForumLimitNum.hashCode());
        final Object $hotForumDaysLimit = this.getHotForumDaysLimit();
        result = result * PRIME + ($hotForumDaysLimit == null ? 43 : $hotForumDaysLimit.hashCode());
        final Object $hotForumTopViewNum = this.getHotForumTopViewNum();
        result = result * PRIME + ($hotForumTopViewNum == null ? 43 : $hotForumTopViewNum.hashCode());
        final Object $guideShowFollowedNum = this.getGuideShowFollowedNum();
        result = result * PRIME + ($guideShowFollowedNum == null ? 43 : $guideShowFollowedNum.hashCode());
        final Object $enableAccurateCommentNum = this.getEnableAccurateCommentNum();
        result = result * PRIME + ($enableAccurateCommentNum == null ? 43 : $enableAccurateCommentNum.hashCode());
        final Object $officialRulePostId = this.getOfficialRulePostId();
        result = result * PRIME + ($officialRulePostId == null ? 43 : $officialRulePostId.hashCode());
        final Object $briefContentLimit = this.getBriefContentLimit();
        result = result * PRIME + ($briefContentLimit == null ? 43 : $briefContentLimit.hashCode());
        final Object $elapsedMills = this.getElapsedMills();
        // Long.hashCode XORs the high and low 32 bits, so the default 200L contributes 200.
        result = result * PRIME + ($elapsedMills == null ? 43 : $elapsedMills.hashCode());
        final Object $publishRewardUrl = this.getPublishRewardUrl();
        result = result * PRIME + ($publishRewardUrl == null ? 43 : $publishRewardUrl.hashCode());
        final Object $defaultRecommendContent = this.getDefaultRecommendContent();
        result = result * PRIME + ($defaultRecommendContent == null ? 43 : $defaultRecommendContent.hashCode());
        final Object $noteShareImg = this.getNoteShareImg();
        result = result * PRIME + ($noteShareImg == null ? 43 : $noteShareImg.hashCode());
        final Object $noteGuidance = this.getNoteGuidance();
        result = result * PRIME + ($noteGuidance == null ? 43 : $noteGuidance.hashCode());
        final Object $teachIds = this.getTeachIds();
        // List.hashCode depends on element order, which matches the order-sensitive list
        // comparison in equals.
        result = result * PRIME + ($teachIds == null ? 43 : $teachIds.hashCode());
        final Object $hotForumButtonText = this.getHotForumButtonText();
        result = result * PRIME + ($hotForumButtonText == null ? 43 : $hotForumButtonText.hashCode());
        final Object $guideToFollowedText = this.getGuideToFollowedText();
        result = result * PRIME + ($guideToFollowedText == null ? 43 : $guideToFollowedText.hashCode());
        final Object $hotForumDate = this.getHotForumDate();
        result = result * PRIME + ($hotForumDate == null ? 43 : $hotForumDate.hashCode());
        final Object $defaultGuidePopText = this.getDefaultGuidePopText();
        result = result * PRIME + ($defaultGuidePopText == null ? 43 : $defaultGuidePopText.hashCode());
        return result;
    }

    /**
     * Concatenates every field except noteTopicId and shareCashAward, in declaration order, and
     * prints null values as the text null. The multi-line noteGuidance and publishRewardUrl are
     * included, so logging this object writes them out verbatim.
     */
    @Override
    public String toString() {
        return "ForumProperties(publishRewardUrl=" + this.getPublishRewardUrl() + ", defaultRecommendContent=" + this.getDefaultRecommendContent() + ", userPublishNum=" + this.getUserPublishNum() + ", noteShareImg=" + this.getNoteShareImg() + ", h5LimitNum=" + this.getH5LimitNum() + ", noteGuidance=" + this.getNoteGuidance() + ", topPostNum=" + this.getTopPostNum() + ", teachIds=" + this.getTeachIds() + ", forumTeachIndex=" + this.getForumTeachIndex() + ", postRewardCashMax=" + this.getPostRewardCashMax() + ", postRewardCashMin=" + this.getPostRewardCashMin() + ", maxReplyQueryDay=" + this.getMaxReplyQueryDay() + ", hotReplyViewNum=" + this.getHotReplyViewNum() + ", hotReplyForLikeCountNum=" + this.getHotReplyForLikeCountNum() + ", hotForumLimitNum=" + this.getHotForumLimitNum() + ", hotForumDaysLimit=" + this.getHotForumDaysLimit() + ", hotForumTopViewNum=" + this.getHotForumTopViewNum() + ", hotForumButtonText=" + this.getHotForumButtonText() + ", guideToFollowedText=" + this.getGuideToFollowedText() + ", guideShowFollowedNum=" + this.getGuideShowFollowedNum() + ", hotForumDate=" + this.getHotForumDate() + ", defaultGuidePopText=" + this.getDefaultGuidePopText() + ", enableAccurateCommentNum=" + this.getEnableAccurateCommentNum() + ", officialRulePostId=" + this.getOfficialRulePostId() + ", briefContentLimit=" + this.getBriefContentLimit() + ", elapsedMills=" + this.getElapsedMills() + ")";
    }

    /**
     * 圈子发布纸条的话题id
     */
    private Long noteTopicId;

    /**
     * 转发帖子默认奖励
     */
    private BigDecimal shareCashAward = new BigDecimal("0.01");

    /**
     * Has no default, so this returns null when forum.config.note-topic-id is absent. Callers must
     * handle that before unboxing to long.
     */
    public Long getNoteTopicId() {
        return noteTopicId;
    }

    public void setNoteTopicId(Long noteTopicId) {
        this.noteTopicId = noteTopicId;
    }

    /**
     * The default is built from the string 0.01, which gives exactly that value with scale 2. new
     * BigDecimal(0.01) would instead carry the inexact binary expansion of the double.
     */
    public BigDecimal getShareCashAward() {
        return shareCashAward;
    }

    /**
     * Replaces the stored reference. BigDecimal is immutable, so the passed instance cannot be
     * changed afterwards through any reference.
     */
    public void setShareCashAward(BigDecimal shareCashAward) {
        this.shareCashAward = shareCashAward;
    }
}
