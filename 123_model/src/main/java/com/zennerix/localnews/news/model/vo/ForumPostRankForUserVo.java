/*
 * Carries one user's display image, nickname, post count and score for a ranking view. Nothing
 * here computes or checks the score; it holds whatever value the setter was given. equals and
 * hashCode cover all four fields, comparing the two integers first and then the two strings.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "单个用户的帖子数和热度")
public class ForumPostRankForUserVo {

    @ApiModelProperty(value = "用户头像")
    private String userImg;

    @ApiModelProperty(value = "用户昵称")
    private String userName;

    @ApiModelProperty(value = "发帖数")
    private Integer forumPostNum;

    /**
     * Boxed Integer, so an unset score stays null rather than 0, and unboxing a null into an int
     * throws NullPointerException.
     */
    @ApiModelProperty(value = "热度  帖子数*10+阅读PV/100+评论数*10")
    private Integer contentQualityScore;

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getForumPostNum() {
        return forumPostNum;
    }

    public Integer getContentQualityScore() {
        return contentQualityScore;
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

    public void setContentQualityScore(Integer contentQualityScore) {
        this.contentQualityScore = contentQualityScore;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ForumPostRankForUserVo)) return false;
        final ForumPostRankForUserVo other = (ForumPostRankForUserVo) o;
        // canEqual is asked of the other object so that a subclass narrowing it cannot make
        // equality one-sided.
        if (!other.canEqual((Object) this)) return false;
        final Object this$forumPostNum = this.getForumPostNum();
        final Object other$forumPostNum = other.getForumPostNum();
        if (this$forumPostNum == null ? other$forumPostNum != null : !this$forumPostNum.equals(other$forumPostNum))
            return false;
        final Object this$contentQualityScore = this.getContentQualityScore();
        final Object other$contentQualityScore = other.getContentQualityScore();
        if (this$contentQualityScore == null ? other$contentQualityScore != null : !this$contentQualityScore.equals(other$contentQualityScore))
            return false;
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ForumPostRankForUserVo;
    }

    @Override
    public int hashCode() {
        // With all four fields null, the hash is 357642*59+43 = 21100921. A set field replaces its
        // 43 with that value's hash at the same step, so swapping equal values between the two
        // Integer fields changes the result.
        final int PRIME = 59;
        int result = 1;
        final Object $forumPostNum = this.getForumPostNum();
        result = result * PRIME + ($forumPostNum == null ? 43 : $forumPostNum.hashCode());
        final Object $contentQualityScore = this.getContentQualityScore();
        result = result * PRIME + ($contentQualityScore == null ? 43 : $contentQualityScore.hashCode());
        final Object $userImg = this.getUserImg();
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all four fields, with null values shown as the text null.
        return "ForumPostRankForUserVo(userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", forumPostNum=" + this.getForumPostNum() + ", contentQualityScore=" + this.getContentQualityScore() + ")";
    }


}
