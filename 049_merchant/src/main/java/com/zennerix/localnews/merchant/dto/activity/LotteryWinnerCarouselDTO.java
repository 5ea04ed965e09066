/*
 * Pairs a list of carousel entries about lottery winners with a total winner count. The count is
 * stored separately and not derived from the list, and nothing here keeps the two in step. equals
 * and hashCode cover both fields.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "夺宝活动中奖人员信息综合对象")
public class LotteryWinnerCarouselDTO {
    @ApiModelProperty("中奖人员轮播信息")
    private List<LotteryCarouselDTO> carouselList;

    /**
     * Boxed, so null stays distinct from 0 in equals and hashCode.
     */
    @ApiModelProperty("中奖人员总数")
    private Integer winnerNum;

    public List<LotteryCarouselDTO> getCarouselList() {
        return this.carouselList;
    }

    public Integer getWinnerNum() {
        return this.winnerNum;
    }

    public void setCarouselList(final List<LotteryCarouselDTO> carouselList) {
        this.carouselList = carouselList;
    }

    public void setWinnerNum(final Integer winnerNum) {
        this.winnerNum = winnerNum;
    }

    /**
     * The list compares element by element in order, so the same entries in a different order make
     * two instances unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LotteryWinnerCarouselDTO)) return false;
        final LotteryWinnerCarouselDTO other = (LotteryWinnerCarouselDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$carouselList = this.getCarouselList();
        final Object other$carouselList = other.getCarouselList();
        if (this$carouselList == null ? other$carouselList != null : !this$carouselList.equals(other$carouselList))
            return false;
        final Object this$winnerNum = this.getWinnerNum();
        final Object other$winnerNum = other.getWinnerNum();
        if (this$winnerNum == null ? other$winnerNum != null : !this$winnerNum.equals(other$winnerNum)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LotteryWinnerCarouselDTO;
    }

    /**
     * Both fields null gives 1*59+43 = 102, then 102*59+43 = 6061. An empty list (hash 1) with
     * winnerNum 3 gives 1*59+1 = 60, then 60*59+3 = 3543.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $carouselList = this.getCarouselList();
        result = result * PRIME + ($carouselList == null ? 43 : $carouselList.hashCode());
        final Object $winnerNum = this.getWinnerNum();
        result = result * PRIME + ($winnerNum == null ? 43 : $winnerNum.hashCode());
        return result;
    }

    public String toString() {
        return "LotteryWinnerCarouselDTO(carouselList=" + this.getCarouselList() + ", winnerNum=" + this.getWinnerNum() + ")";
    }
}
