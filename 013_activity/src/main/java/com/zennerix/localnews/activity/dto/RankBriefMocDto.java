/*
 * Bundles a per-user ranking map with a list of ranking summaries for one response. equals,
 * hashCode and toString cover both fields in order and delegate to Map and List equality.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

@ApiModel(description = "榜单简略信息")
public class RankBriefMocDto {

    /**
     * Keyed by String with an Integer per key; Map equality ignores entry order, so two maps
     * holding the same pairs match however they were filled.
     */
    @ApiModelProperty(value = "个人是否上榜信息")
    private Map<String,Integer> rankForUser;

    /**
     * Declared without an access modifier, so code in the same package can read and replace it
     * directly without going through the setter; the order of its elements matters for equals.
     */
    @ApiModelProperty(value = "榜单简略信息内容")
    List<com.zennerix.localnews.activity.dto.RankBriefDTO> rankBrief;

    public Map<String, Integer> getRankForUser() {
        return rankForUser;
    }

    public List<RankBriefDTO> getRankBrief() {
        return rankBrief;
    }

    public void setRankForUser(Map<String, Integer> rankForUser) {
        this.rankForUser = rankForUser;
    }

    public void setRankBrief(List<RankBriefDTO> rankBrief) {
        this.rankBrief = rankBrief;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RankBriefMocDto)) return false;
        final RankBriefMocDto other = (RankBriefMocDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$rankForUser = this.getRankForUser();
        final Object other$rankForUser = other.getRankForUser();
        if (this$rankForUser == null ? other$rankForUser != null : !this$rankForUser.equals(other$rankForUser))
            return false;
        final Object this$rankBrief = this.getRankBrief();
        final Object other$rankBrief = other.getRankBrief();
        if (this$rankBrief == null ? other$rankBrief != null : !this$rankBrief.equals(other$rankBrief)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RankBriefMocDto;
    }

    @Override
    public int hashCode() {
        // With both fields null: 1 -> 102 -> 6061. A list hash changes with element order, so
        // reordering rankBrief changes the result, while a map hash does not depend on how its
        // entries are ordered.
        final int PRIME = 59;
        int result = 1;
        final Object $rankForUser = this.getRankForUser();
        result = result * PRIME + ($rankForUser == null ? 43 : $rankForUser.hashCode());
        final Object $rankBrief = this.getRankBrief();
        result = result * PRIME + ($rankBrief == null ? 43 : $rankBrief.hashCode());
        return result;
    }

    public String toString() {
        return "RankBriefMocDto(rankForUser=" + this.getRankForUser() + ", rankBrief=" + this.getRankBrief() + ")";
    }
}
