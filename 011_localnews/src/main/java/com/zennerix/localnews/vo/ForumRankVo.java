/*
 * Hand-written model for one leaderboard row: the user, heat score, like count and recent post
 * titles, each stored as given by its setter and returned as is by its getter. equals, hashCode
 * and toString read all six fields through the getters in declaration order. The post title list
 * is held by reference, so editing it afterwards changes this row's equality and hash.
 */
package com.zennerix.localnews.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One entry in the posting leaderboard. It is Serializable, but it declares no serialVersionUID,
 * so changing its fields changes the stream identity the runtime computes.
 */
@ApiModel(description = "发帖榜")
public class ForumRankVo implements Serializable {
    /**
     * The only identifier here, yet two rows with the same userId but different scores are still
     * unequal, since every field is compared.
     */
    @ApiModelProperty("用户id")
    private Long userId;
    @ApiModelProperty("用户头像")
    private String userImg;
    @ApiModelProperty("用户昵称")
    private String userName;
    /**
     * Same formula as ForumPostRankForUserVo. For example, 2 posts, 1000 views and 1 comment give
     * 20 + 10 + 10 = 40. Integer division by 100 means 199 views add only 1.
     */
    @ApiModelProperty("计算出的热度值 （帖子数*10+阅读PV/100+评论数*10）")
    private Integer contentQualityScore;
    /**
     * Kept apart from contentQualityScore; the heat formula in the annotation does not include
     * likes, so raising likeTotal leaves the stored score unchanged.
     */
    @ApiModelProperty("点赞数")
    private Integer likeTotal;
    /**
     * Per the annotation, this holds the user's two most recent posts. Nothing here caps the size,
     * and the field is package-private rather than private.
     */
    @ApiModelProperty("发布的最近两条帖子")
    List<ForumPostTitleInfoVo> postTitleInfo;

    public Long getUserId() {
        return this.userId;
    }

    public String getUserImg() {
        return this.userImg;
    }

    public String getUserName() {
        return this.userName;
    }

    public Integer getContentQualityScore() {
        return this.contentQualityScore;
    }

    public Integer getLikeTotal() {
        return this.likeTotal;
    }

    /**
     * Returns the stored list itself, so callers that add titles through it change this row in
     * place.
     */
    public List<ForumPostTitleInfoVo> getPostTitleInfo() {
        return this.postTitleInfo;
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
     * Stores the caller's list without copying; an empty list and null are both accepted, and
     * equals treats them as unequal.
     */
    public void setPostTitleInfo(List<ForumPostTitleInfoVo> postTitleInfo) {
        this.postTitleInfo = postTitleInfo;
    }

    /**
     * Compares all six fields, including the post list in element order. Add any new field here
     * and in hashCode as well.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ForumRankVo)) return false;
        final ForumRankVo other = (ForumRankVo) o;
        // Checks that the other object accepts this class too, so equality stays symmetric when a
        // subclass overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$contentQualityScore = this.getContentQualityScore();
        final Object other$contentQualityScore = other.getContentQualityScore();
        if (this$contentQualityScore == null ? other$contentQualityScore != null : !this$contentQualityScore.equals(other$contentQualityScore))
            return false;
        final Object this$likeTotal = this.getLikeTotal();
        final Object other$likeTotal = other.getLikeTotal();
        if (this$likeTotal == null ? other$likeTotal != null : !this$likeTotal.equals(other$likeTotal)) return false;
        final Object this$postTitleInfo = this.getPostTitleInfo();
        final Object other$postTitleInfo = other.getPostTitleInfo();
        // ForumPostTitleInfoVo uses Lombok's field-by-field equals, so entries match when postId
        // and title match, and the entries must appear in the same order.
        if (this$postTitleInfo == null ? other$postTitleInfo != null : !this$postTitleInfo.equals(other$postTitleInfo))
            return false;
        return true;
    }

    /**
     * Returns true for this class and its subclasses; a subclass that overrides it to require its
     * own type makes equals false in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ForumRankVo;
    }

    /**
     * Uses the 59/43 scheme over six fields in declaration order; if that order changes, the hash
     * values change.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        // Example: userId 10L hashes to 10, so this step gives 1*59+10 = 69; a null userImg then
        // gives 69*59+43 = 4114.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $userImg = this.getUserImg();
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $contentQualityScore = this.getContentQualityScore();
        result = result * PRIME + ($contentQualityScore == null ? 43 : $contentQualityScore.hashCode());
        final Object $likeTotal = this.getLikeTotal();
        result = result * PRIME + ($likeTotal == null ? 43 : $likeTotal.hashCode());
        final Object $postTitleInfo = this.getPostTitleInfo();
        // The list hash is built from each ForumPostTitleInfoVo's own hash in order, so the same
        // titles in a different order usually give a different hash.
        result = result * PRIME + ($postTitleInfo == null ? 43 : $postTitleInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the list through its toString, which in turn prints each ForumPostTitleInfoVo's
        // Lombok-generated text.
        return "ForumRankVo(userId=" + this.getUserId() + ", userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", contentQualityScore=" + this.getContentQualityScore() + ", likeTotal=" + this.getLikeTotal() + ", postTitleInfo=" + this.getPostTitleInfo() + ")";
    }
}
