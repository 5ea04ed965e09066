/*
 * Represents one entry of a posting leaderboard: a user's id, image, nickname, score, like total
 * and a list of post title entries. Values go in through setters and come out through getters, and
 * equals and hashCode compare the same six fields null-safely, with the list compared element by
 * element in order. The class is Serializable, so Java serialization writes every field, including
 * the list and its elements.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import com.zennerix.localnews.vo.ForumPostTitleInfoVo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only succeeds at runtime if the list's class and each ForumPostTitleInfoVo element
 * can be serialized too; otherwise writing the object throws NotSerializableException.
 */
@ApiModel(description = "发帖榜")
public class ForumRankVo implements Serializable {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户头像")
    private String userImg;

    @ApiModelProperty("用户昵称")
    private String userName;

    /**
     * Stored as given: no code here derives it from likeTotal or from the post list, so these
     * fields can disagree.
     */
    @ApiModelProperty("计算出的热度值 （帖子数*10+阅读PV/100+评论数*10）")
    private Integer contentQualityScore;

    @ApiModelProperty("点赞数")
    private Integer likeTotal;

    /**
     * Package-private, so same-package code can assign it directly; nothing here limits how many
     * entries the list holds.
     */
    @ApiModelProperty("发布的最近两条帖子")
    List<ForumPostTitleInfoVo> postTitleInfo;

    public Long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getContentQualityScore() {
        return contentQualityScore;
    }

    public Integer getLikeTotal() {
        return likeTotal;
    }

    public List<ForumPostTitleInfoVo> getPostTitleInfo() {
        return postTitleInfo;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContentQualityScore(Integer contentQualityScore) {
        this.contentQualityScore = contentQualityScore;
    }

    public void setLikeTotal(Integer likeTotal) {
        this.likeTotal = likeTotal;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list change the results of
     * equals, hashCode and toString.
     */
    public void setPostTitleInfo(List<ForumPostTitleInfoVo> postTitleInfo) {
        this.postTitleInfo = postTitleInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ForumRankVo)) return false;
        final ForumRankVo other = (ForumRankVo) o;
        // Checking canEqual on the other object keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$contentQualityScore = this.getContentQualityScore();
        final Object other$contentQualityScore = other.getContentQualityScore();
        if (this$contentQualityScore == null ? other$contentQualityScore != null : !this$contentQualityScore.equals(other$contentQualityScore))
            return false;
        final Object this$likeTotal = this.getLikeTotal();
        final Object other$likeTotal = other.getLikeTotal();
        if (this$likeTotal == null ? other$likeTotal != null : !this$likeTotal.equals(other$likeTotal)) return false;
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$postTitleInfo = this.getPostTitleInfo();
        final Object other$postTitleInfo = other.getPostTitleInfo();
        if (this$postTitleInfo == null ? other$postTitleInfo != null : !this$postTitleInfo.equals(other$postTitleInfo))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ForumRankVo;
    }

    @Override
    public int hashCode() {
        // Uses the 59 and 43 scheme over six fields. For example, with userId = 7L and the rest
        // null: 1*59+7 = 66, then 66*59+43 = 3937, and four more null steps follow the same way.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $contentQualityScore = this.getContentQualityScore();
        result = result * PRIME + ($contentQualityScore == null ? 43 : $contentQualityScore.hashCode());
        final Object $likeTotal = this.getLikeTotal();
        result = result * PRIME + ($likeTotal == null ? 43 : $likeTotal.hashCode());
        final Object $userImg = this.getUserImg();
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $postTitleInfo = this.getPostTitleInfo();
        result = result * PRIME + ($postTitleInfo == null ? 43 : $postTitleInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The output includes the whole post title list through its toString, and null fields
        // appear as the text null.
        return "ForumRankVo(userId=" + this.getUserId() + ", userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", contentQualityScore=" + this.getContentQualityScore() + ", likeTotal=" + this.getLikeTotal() + ", postTitleInfo=" + this.getPostTitleInfo() + ")";
    }
}
