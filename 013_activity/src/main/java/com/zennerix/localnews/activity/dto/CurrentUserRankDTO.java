/*
 * Holds the current user's figures for ranking lists: identity and avatar, counts of posts,
 * comments, invites and likes, two quality scores, and a map of per-list rank entries. It is a
 * setter-filled holder whose only logic is value-based equals, hashCode and toString over all ten
 * fields in declaration order. Unlike the command result, it does not implement Serializable.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

@ApiModel(description = "当前用户在排行榜中显示的相关信息")
public class CurrentUserRankDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("用户昵称")
    private String nickName;

    @ApiModelProperty("用户头像")
    private String headImg;

    @ApiModelProperty("用户发帖数量")
    private Integer postNum;

    @ApiModelProperty("评论互动总数")
    private Integer commentTotal;

    /**
     * Stored as given; nothing in this class derives it from the post or like counts.
     */
    @ApiModelProperty("内容质量得分（发帖排行榜热度值）")
    private Integer contentQualityScore;

    /**
     * Kept separate from contentQualityScore; the two scores are never combined here.
     */
    @ApiModelProperty("互动质量得分（互动排行榜热度值）")
    private Integer interactQualityScore;

    @ApiModelProperty("邀请用户总数")
    private Integer inviteTotal;

    /**
     * Keyed by string with Integer values; a null value and a missing key are distinct entries as
     * far as Map.equals is concerned.
     */
    @ApiModelProperty("个人是否上榜信息")
    private Map<String, Integer> rankForUser;

    @ApiModelProperty("点赞数")
    private Integer likeNum;

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Integer getPostNum() {
        return postNum;
    }

    public Integer getCommentTotal() {
        return commentTotal;
    }

    public Integer getContentQualityScore() {
        return contentQualityScore;
    }

    public Integer getInteractQualityScore() {
        return interactQualityScore;
    }

    public Integer getInviteTotal() {
        return inviteTotal;
    }

    public Map<String, Integer> getRankForUser() {
        return rankForUser;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setPostNum(Integer postNum) {
        this.postNum = postNum;
    }

    public void setCommentTotal(Integer commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setContentQualityScore(Integer contentQualityScore) {
        this.contentQualityScore = contentQualityScore;
    }

    public void setInteractQualityScore(Integer interactQualityScore) {
        this.interactQualityScore = interactQualityScore;
    }

    public void setInviteTotal(Integer inviteTotal) {
        this.inviteTotal = inviteTotal;
    }

    /**
     * Stores the caller's map reference. Later changes the caller makes to that map show through
     * the getter and alter hashCode, so an instance already held in a hash-based collection can no
     * longer be found.
     */
    public void setRankForUser(Map<String, Integer> rankForUser) {
        this.rankForUser = rankForUser;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Rejects null and unrelated types before any field is read.
        if (!(o instanceof CurrentUserRankDTO)) return false;
        final CurrentUserRankDTO other = (CurrentUserRankDTO) o;
        // The partner must also accept this object through its own canEqual, which keeps the
        // comparison symmetric if a subclass narrows it.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // userId is a Long, so equality is numeric on Long values, and two nulls count as equal.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        final Object this$headImg = this.getHeadImg();
        final Object other$headImg = other.getHeadImg();
        if (this$headImg == null ? other$headImg != null : !this$headImg.equals(other$headImg)) return false;
        final Object this$postNum = this.getPostNum();
        final Object other$postNum = other.getPostNum();
        if (this$postNum == null ? other$postNum != null : !this$postNum.equals(other$postNum)) return false;
        final Object this$commentTotal = this.getCommentTotal();
        final Object other$commentTotal = other.getCommentTotal();
        if (this$commentTotal == null ? other$commentTotal != null : !this$commentTotal.equals(other$commentTotal))
            return false;
        final Object this$contentQualityScore = this.getContentQualityScore();
        final Object other$contentQualityScore = other.getContentQualityScore();
        if (this$contentQualityScore == null ? other$contentQualityScore != null : !this$contentQualityScore.equals(other$contentQualityScore))
            return false;
        final Object this$interactQualityScore = this.getInteractQualityScore();
        final Object other$interactQualityScore = other.getInteractQualityScore();
        if (this$interactQualityScore == null ? other$interactQualityScore != null : !this$interactQualityScore.equals(other$interactQualityScore))
            return false;
        final Object this$inviteTotal = this.getInviteTotal();
        final Object other$inviteTotal = other.getInviteTotal();
        if (this$inviteTotal == null ? other$inviteTotal != null : !this$inviteTotal.equals(other$inviteTotal))
            return false;
        final Object this$rankForUser = this.getRankForUser();
        final Object other$rankForUser = other.getRankForUser();
        // Map.equals compares entries, not the map class, so a HashMap and a TreeMap holding the
        // same pairs are equal. An empty map still differs from null.
        if (this$rankForUser == null ? other$rankForUser != null : !this$rankForUser.equals(other$rankForUser))
            return false;
        final Object this$likeNum = this.getLikeNum();
        final Object other$likeNum = other.getLikeNum();
        if (this$likeNum == null ? other$likeNum != null : !this$likeNum.equals(other$likeNum)) return false;
        return true;
    }

    /**
     * The base version accepts any CurrentUserRankDTO; subclasses can narrow it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CurrentUserRankDTO;
    }

    @Override
    public int hashCode() {
        // With every field null, each of the ten steps computes result*59+43; the first gives
        // 1*59+43=102. Overflow wraps silently.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $headImg = this.getHeadImg();
        result = result * PRIME + ($headImg == null ? 43 : $headImg.hashCode());
        final Object $postNum = this.getPostNum();
        result = result * PRIME + ($postNum == null ? 43 : $postNum.hashCode());
        final Object $commentTotal = this.getCommentTotal();
        result = result * PRIME + ($commentTotal == null ? 43 : $commentTotal.hashCode());
        final Object $contentQualityScore = this.getContentQualityScore();
        result = result * PRIME + ($contentQualityScore == null ? 43 : $contentQualityScore.hashCode());
        final Object $interactQualityScore = this.getInteractQualityScore();
        result = result * PRIME + ($interactQualityScore == null ? 43 : $interactQualityScore.hashCode());
        final Object $inviteTotal = this.getInviteTotal();
        result = result * PRIME + ($inviteTotal == null ? 43 : $inviteTotal.hashCode());
        final Object $rankForUser = this.getRankForUser();
        // A map's hash is the sum of its entry hashes, so insertion order does not change the
        // result.
        result = result * PRIME + ($rankForUser == null ? 43 : $rankForUser.hashCode());
        final Object $likeNum = this.getLikeNum();
        result = result * PRIME + ($likeNum == null ? 43 : $likeNum.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The map is rendered with its own toString, so its entry order follows the map
        // implementation the caller supplied.
        return "CurrentUserRankDTO(userId=" + this.getUserId() + ", nickName=" + this.getNickName() + ", headImg=" + this.getHeadImg() + ", postNum=" + this.getPostNum() + ", commentTotal=" + this.getCommentTotal() + ", contentQualityScore=" + this.getContentQualityScore() + ", interactQualityScore=" + this.getInteractQualityScore() + ", inviteTotal=" + this.getInviteTotal() + ", rankForUser=" + this.getRankForUser() + ", likeNum=" + this.getLikeNum() + ")";
    }

}
