/*
 * Paged query input naming the current user and the ids of the users being followed, with paging
 * fields inherited from PageParam. equals and hashCode look only at userId and followedUserIds and
 * never call the PageParam versions. Two params for different pages with the same ids therefore
 * compare equal and hash alike.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "关注用户发帖查询参数")
public class ForumPostForFollowedUserParam extends PageParam {
    @ApiModelProperty("当前用户id")
    private Long userId;

    @ApiModelProperty("关注的用户Ids")
    private List<Long> followedUserIds;

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the stored list without copying. A null or empty list is passed on as it is, since
     * nothing here checks it.
     */
    public List<Long> getFollowedUserIds() {
        return followedUserIds;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setFollowedUserIds(List<Long> followedUserIds) {
        this.followedUserIds = followedUserIds;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ForumPostForFollowedUserParam)) return false;
        final ForumPostForFollowedUserParam other = (ForumPostForFollowedUserParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$followedUserIds = this.getFollowedUserIds();
        final Object other$followedUserIds = other.getFollowedUserIds();
        if (this$followedUserIds == null ? other$followedUserIds != null : !this$followedUserIds.equals(other$followedUserIds))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ForumPostForFollowedUserParam;
    }

    /**
     * Starts at 1, and for each of the two fields multiplies by 59 and adds the field's hash, or
     * 43 for null. With both fields null the result is (1*59+43)*59+43 = 6061.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $followedUserIds = this.getFollowedUserIds();
        result = result * PRIME + ($followedUserIds == null ? 43 : $followedUserIds.hashCode());
        return result;
    }

    public String toString() {
        return "ForumPostForFollowedUserParam(userId=" + this.getUserId() + ", followedUserIds=" + this.getFollowedUserIds() + ")";
    }
}
