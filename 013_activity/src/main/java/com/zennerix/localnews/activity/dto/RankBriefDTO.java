/*
 * Summary view of one ranking: the fields inherited from BaseRankDTO plus a short list of top
 * users. equals, hashCode and toString are written here over topUsers alone, and canEqual is
 * overridden to keep comparisons symmetric with the parent type.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "排行榜概述信息")
public class RankBriefDTO extends BaseRankDTO {

    @ApiModelProperty(value = "上榜用户的简略信息")
    private List<BaseRankTopUserDTO> topUsers;

    public List<BaseRankTopUserDTO> getTopUsers() {
        return topUsers;
    }

    public void setTopUsers(List<BaseRankTopUserDTO> topUsers) {
        this.topUsers = topUsers;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RankBriefDTO)) return false;
        final RankBriefDTO other = (RankBriefDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$topUsers = this.getTopUsers();
        final Object other$topUsers = other.getTopUsers();
        // List equality is element-wise and order-sensitive, so the same users in a different
        // order make two summaries unequal.
        if (this$topUsers == null ? other$topUsers != null : !this$topUsers.equals(other$topUsers)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof RankBriefDTO;
    }

    @Override
    public int hashCode() {
        // With topUsers null the hash is 1 * 59 + 43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object $topUsers = this.getTopUsers();
        result = result * PRIME + ($topUsers == null ? 43 : $topUsers.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RankBriefDTO(topUsers=" + this.getTopUsers() + ")";
    }
}
