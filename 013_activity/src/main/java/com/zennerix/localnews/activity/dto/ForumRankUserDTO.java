/*
 * Extends the shared top-user rank entry with forum-list data: whether the viewer follows the
 * user, a like total, a content quality score and a list of recent posts. equals, hashCode and
 * toString cover these four fields in declaration order. canEqual is overridden so that this
 * class's equality only accepts ForumRankUserDTO partners.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "发帖排行榜用户信息")
public class ForumRankUserDTO extends BaseRankTopUserDTO {

    /**
     * Boolean has three states here: true, false and null. A null follow does not equal false
     * under equals.
     */
    @ApiModelProperty("true表示当前用户已关注该用户")
    private Boolean follow;

    @ApiModelProperty("获得的点赞数")
    private Integer likeTotal;

    @ApiModelProperty("内容质量得分（热度值）")
    private Integer contentQualityScore;

    /**
     * The list is stored by reference, and no size limit is enforced here. Equality is
     * order-sensitive and element-wise, so the same posts in a different order are unequal.
     */
    @ApiModelProperty("用户最近的发帖（暂定两条）")
    private List<ForumPostDTO> postList;

    public Boolean getFollow() {
        return follow;
    }

    public Integer getLikeTotal() {
        return likeTotal;
    }

    public Integer getContentQualityScore() {
        return contentQualityScore;
    }

    public List<ForumPostDTO> getPostList() {
        return postList;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }

    public void setLikeTotal(Integer likeTotal) {
        this.likeTotal = likeTotal;
    }

    public void setContentQualityScore(Integer contentQualityScore) {
        this.contentQualityScore = contentQualityScore;
    }

    public void setPostList(List<ForumPostDTO> postList) {
        this.postList = postList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ForumRankUserDTO)) return false;
        final ForumRankUserDTO other = (ForumRankUserDTO) o;
        // The partner's canEqual must accept this object too, which keeps the comparison
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$follow = this.getFollow();
        final Object other$follow = other.getFollow();
        if (this$follow == null ? other$follow != null : !this$follow.equals(other$follow)) return false;
        final Object this$likeTotal = this.getLikeTotal();
        final Object other$likeTotal = other.getLikeTotal();
        if (this$likeTotal == null ? other$likeTotal != null : !this$likeTotal.equals(other$likeTotal)) return false;
        final Object this$contentQualityScore = this.getContentQualityScore();
        final Object other$contentQualityScore = other.getContentQualityScore();
        if (this$contentQualityScore == null ? other$contentQualityScore != null : !this$contentQualityScore.equals(other$contentQualityScore))
            return false;
        final Object this$postList = this.getPostList();
        final Object other$postList = other.getPostList();
        if (this$postList == null ? other$postList != null : !this$postList.equals(other$postList)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof ForumRankUserDTO;
    }

    @Override
    public int hashCode() {
        // For example, with follow true and everything else null: 1*59+1231=1290, then
        // 1290*59+43=76153, then 76153*59+43=4493070, and finally 4493070*59+43=265091173.
        final int PRIME = 59;
        int result = 1;
        final Object $follow = this.getFollow();
        result = result * PRIME + ($follow == null ? 43 : $follow.hashCode());
        final Object $likeTotal = this.getLikeTotal();
        result = result * PRIME + ($likeTotal == null ? 43 : $likeTotal.hashCode());
        final Object $contentQualityScore = this.getContentQualityScore();
        result = result * PRIME + ($contentQualityScore == null ? 43 : $contentQualityScore.hashCode());
        final Object $postList = this.getPostList();
        result = result * PRIME + ($postList == null ? 43 : $postList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints only the four fields declared in this class, in declaration order.
        return "ForumRankUserDTO(follow=" + this.getFollow() + ", likeTotal=" + this.getLikeTotal() + ", contentQualityScore=" + this.getContentQualityScore() + ", postList=" + this.getPostList() + ")";
    }
}
