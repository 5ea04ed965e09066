/*
 * Gathers what is needed to render the ranking page: the list of ranking details and the current
 * user's own ranking data. It is a mutable holder with value-based equals and hashCode over both
 * fields.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "当前可用的排行榜组合对象，用于渲染显示所有排行榜信息")
public class RankCompositeDTO {

    /**
     * This order is the one equals compares and List.hashCode hashes, so the same details in
     * another order give an unequal object.
     */
    @ApiModelProperty(value = "当前可用的排行榜列表")
    private List<RankDetailDTO> rankList;

    /**
     * Compared through CurrentUserRankDTO's own equals and hashCode, so equality here reaches only
     * as deep as that type's.
     */
    @ApiModelProperty(value = "当前用户的相关信息，匹配不同的排行榜，显示相关信息与对应排行榜中的排名")
    private CurrentUserRankDTO currentUser;

    public List<RankDetailDTO> getRankList() {
        return rankList;
    }

    public CurrentUserRankDTO getCurrentUser() {
        return currentUser;
    }

    public void setRankList(List<RankDetailDTO> rankList) {
        this.rankList = rankList;
    }

    public void setCurrentUser(CurrentUserRankDTO currentUser) {
        this.currentUser = currentUser;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RankCompositeDTO)) return false;
        final RankCompositeDTO other = (RankCompositeDTO) o;
        // Asking the other object's canEqual, not this one's, keeps equals symmetric when a
        // subclass overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$rankList = this.getRankList();
        final Object other$rankList = other.getRankList();
        if (this$rankList == null ? other$rankList != null : !this$rankList.equals(other$rankList)) return false;
        final Object this$currentUser = this.getCurrentUser();
        final Object other$currentUser = other.getCurrentUser();
        if (this$currentUser == null ? other$currentUser != null : !this$currentUser.equals(other$currentUser))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RankCompositeDTO;
    }

    @Override
    public int hashCode() {
        // With both fields null: 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $rankList = this.getRankList();
        result = result * PRIME + ($rankList == null ? 43 : $rankList.hashCode());
        final Object $currentUser = this.getCurrentUser();
        result = result * PRIME + ($currentUser == null ? 43 : $currentUser.hashCode());
        return result;
    }

    public String toString() {
        return "RankCompositeDTO(rankList=" + this.getRankList() + ", currentUser=" + this.getCurrentUser() + ")";
    }
}
