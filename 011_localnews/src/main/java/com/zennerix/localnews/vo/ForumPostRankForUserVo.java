/*
 * Hand-written accessors store the four values as given, and equals, hashCode and toString read
 * them through the getters in the order userImg, userName, forumPostNum, contentQualityScore. No
 * field is derived from another, so changing forumPostNum through its setter leaves
 * contentQualityScore untouched.
 */
package com.zennerix.localnews.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Post count and heat score for a single user. Equality and hash cover all four fields.
 */
@ApiModel(description = "单个用户的帖子数和热度")
public class ForumPostRankForUserVo {
    @ApiModelProperty("用户头像")
    private String userImg;
    @ApiModelProperty("用户昵称")
    private String userName;
    /**
     * An Integer, so it may be null; a caller doing arithmetic with it must check before unboxing.
     */
    @ApiModelProperty("发帖数")
    private Integer forumPostNum;
    /**
     * Per the annotation, heat is post count times 10, plus read page views divided by 100, plus
     * comment count times 10. For example, 3 posts, 2500 views and 4 comments give 30 + 25 + 40 =
     * 95. The value is only stored here, not computed.
     */
    @ApiModelProperty("热度  帖子数*10+阅读PV/100+评论数*10")
    private Integer contentQualityScore;

    public String getUserImg() {
        return this.userImg;
    }

    public String getUserName() {
        return this.userName;
    }

    public Integer getForumPostNum() {
        return this.forumPostNum;
    }

    public Integer getContentQualityScore() {
        return this.contentQualityScore;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setForumPostNum(Integer forumPostNum) {
        this.forumPostNum = forumPostNum;
    }

    /**
     * Stores the value without any range check; a negative or null score is kept as given.
     */
    public void setContentQualityScore(Integer contentQualityScore) {
        this.contentQualityScore = contentQualityScore;
    }

    /**
     * Two instances are equal only when all four fields are equal, with nulls equal to each other.
     * Add any new field here and in hashCode as well.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ForumPostRankForUserVo)) return false;
        final ForumPostRankForUserVo other = (ForumPostRankForUserVo) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // cannot be equal to a plain instance in either direction.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$forumPostNum = this.getForumPostNum();
        final Object other$forumPostNum = other.getForumPostNum();
        // Integer.equals compares values, so two separately boxed counts of 3 match, and a null
        // count matches only null.
        if (this$forumPostNum == null ? other$forumPostNum != null : !this$forumPostNum.equals(other$forumPostNum))
            return false;
        final Object this$contentQualityScore = this.getContentQualityScore();
        final Object other$contentQualityScore = other.getContentQualityScore();
        if (this$contentQualityScore == null ? other$contentQualityScore != null : !this$contentQualityScore.equals(other$contentQualityScore))
            return false;
        // Reached only after all four fields have matched.
        return true;
    }

    /**
     * Returns true for this class and every subclass; overriding it in a subclass is how that
     * subclass refuses equality with plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ForumPostRankForUserVo;
    }

    /**
     * Uses the same 59/43 scheme as the other models. With all fields null, the four steps end at
     * 1,250,685,725.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userImg = this.getUserImg();
        // Example: a null userImg adds 43 to 1*59, giving 102 after this step; a userName of "a"
        // (hash 97) then gives 102*59+97 = 6115.
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $forumPostNum = this.getForumPostNum();
        result = result * PRIME + ($forumPostNum == null ? 43 : $forumPostNum.hashCode());
        final Object $contentQualityScore = this.getContentQualityScore();
        result = result * PRIME + ($contentQualityScore == null ? 43 : $contentQualityScore.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and the heat score prints as stored.
        return "ForumPostRankForUserVo(userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", forumPostNum=" + this.getForumPostNum() + ", contentQualityScore=" + this.getContentQualityScore() + ")";
    }
}
