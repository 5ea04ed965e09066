/*
 * Pairs a ranking type label with the avatar addresses of that ranking's leading users. It is a
 * mutable bean with equals, hashCode and toString over both fields.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "榜单头像信息")
public class RankListInfoDTO {

    /**
     * Free-form text compared exactly and case-sensitively, so labels that differ only in spacing
     * count as different types.
     */
    @ApiModelProperty(value = "榜单类型  如 发帖周榜；互动周榜；收徒总榜  ")
    private String rankType;

    /**
     * Order is significant, because equals and hashCode follow List semantics: the same addresses
     * in a different order give an unequal object, and null and an empty list also differ.
     */
    @ApiModelProperty(value = "榜首头像地址")
    private List<String> headerImgUrl;

    public String getRankType() {
        return rankType;
    }

    public List<String> getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void setHeaderImgUrl(List<String> headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RankListInfoDTO)) return false;
        final RankListInfoDTO other = (RankListInfoDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$rankType = this.getRankType();
        final Object other$rankType = other.getRankType();
        if (this$rankType == null ? other$rankType != null : !this$rankType.equals(other$rankType)) return false;
        final Object this$headerImgUrl = this.getHeaderImgUrl();
        final Object other$headerImgUrl = other.getHeaderImgUrl();
        if (this$headerImgUrl == null ? other$headerImgUrl != null : !this$headerImgUrl.equals(other$headerImgUrl))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RankListInfoDTO;
    }

    @Override
    public int hashCode() {
        // Both fields null hash to 6061 (1 * 59 + 43 = 102, then 102 * 59 + 43). An empty list
        // adds 1 instead of 43, so a null type with an empty list gives 102 * 59 + 1 = 6019.
        final int PRIME = 59;
        int result = 1;
        final Object $rankType = this.getRankType();
        result = result * PRIME + ($rankType == null ? 43 : $rankType.hashCode());
        final Object $headerImgUrl = this.getHeaderImgUrl();
        result = result * PRIME + ($headerImgUrl == null ? 43 : $headerImgUrl.hashCode());
        return result;
    }

    public String toString() {
        return "RankListInfoDTO(rankType=" + this.getRankType() + ", headerImgUrl=" + this.getHeaderImgUrl() + ")";
    }
}
