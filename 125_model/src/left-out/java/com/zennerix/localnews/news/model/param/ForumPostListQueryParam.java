/*
 * Carries the request parameters for a post-list query and gives them value semantics. Plain
 * getters and setters hold seven fields, and equals, canEqual and hashCode all derive from the
 * same seven getter values, so two requests with matching fields compare equal and hash alike. The
 * methods here never call super, so any state inherited from PageParam plays no part in equality,
 * hashing or toString. The @NotNull marks take effect only when a Bean Validation validator runs
 * on an instance; the setters accept null.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel(description = "帖子列表查询")
public class ForumPostListQueryParam extends PageParam {
    /**
     * One of the two constrained fields, with type; every other field may stay null and still pass
     * validation.
     */
    @ApiModelProperty("当前用户id")
    @NotNull
    private Long userId;
    @ApiModelProperty("版块id")
    private Long forumId;
    @ApiModelProperty("主题id")
    private Long topicId;
    /**
     * The annotation text lists codes 0 to 3, but nothing in this class checks the range, so any
     * Integer, including null, is stored as given.
     */
    @ApiModelProperty("类型：0热门 1精选 2最新 3社区首页")
    @NotNull
    private Integer type;
    @ApiModelProperty("推荐方式，1：下拉刷新，2：上拉刷新，首次进入为下拉刷新")
    private Integer recommendType;
    @ApiModelProperty("区域编码")
    private String areaCode;
    /**
     * Kept as a single String rather than a collection; this class never splits or parses it.
     */
    @ApiModelProperty("主题id集合：3.3.1新增")
    private String channelIds;

    public Long getUserId() {
        return userId;
    }

    public Long getForumId() {
        return forumId;
    }

    public Long getTopicId() {
        return topicId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setForumId(Long forumId) {
        this.forumId = forumId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity short-circuit first, then the instanceof test rejects null and unrelated types
        // before the cast.
        if (o == this) return true;
        if (!(o instanceof ForumPostListQueryParam)) return false;
        final ForumPostListQueryParam other = (ForumPostListQueryParam) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality with a plain ForumPostListQueryParam and keep equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // Each field pair matches when both are null or equals holds; the first mismatch returns
        // false, so field order only changes how early the check stops.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$forumId = this.getForumId();
        final Object other$forumId = other.getForumId();
        if (this$forumId == null ? other$forumId != null : !this$forumId.equals(other$forumId)) return false;
        final Object this$topicId = this.getTopicId();
        final Object other$topicId = other.getTopicId();
        if (this$topicId == null ? other$topicId != null : !this$topicId.equals(other$topicId)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$recommendType = this.getRecommendType();
        final Object other$recommendType = other.getRecommendType();
        if (this$recommendType == null ? other$recommendType != null : !this$recommendType.equals(other$recommendType))
            return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$channelIds = this.getChannelIds();
        final Object other$channelIds = other.getChannelIds();
        if (this$channelIds == null ? other$channelIds != null : !this$channelIds.equals(other$channelIds))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ForumPostListQueryParam;
    }

    @Override
    public int hashCode() {
        // Folds the seven getters in the same order equals compares them, using 43 for a null
        // field and multiplying by 59 at each step with silent int overflow; with every field
        // null, the first step gives 1*59+43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $forumId = this.getForumId();
        result = result * PRIME + ($forumId == null ? 43 : $forumId.hashCode());
        final Object $topicId = this.getTopicId();
        result = result * PRIME + ($topicId == null ? 43 : $topicId.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $recommendType = this.getRecommendType();
        result = result * PRIME + ($recommendType == null ? 43 : $recommendType.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $channelIds = this.getChannelIds();
        result = result * PRIME + ($channelIds == null ? 43 : $channelIds.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and inherited PageParam fields are left out.
        return "ForumPostListQueryParam(userId=" + this.getUserId() + ", forumId=" + this.getForumId() + ", topicId=" + this.getTopicId() + ", type=" + this.getType() + ", recommendType=" + this.getRecommendType() + ", areaCode=" + this.getAreaCode() + ", channelIds=" + this.getChannelIds() + ")";
    }
}
