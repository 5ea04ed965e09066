/*
 * Holds one row of a lottery phase list by extending the base phase info with a header image, the
 * current user's join count and the winner, read and written through plain getters and setters.
 * equals and hashCode defer to the superclass first and then cover the three local fields in
 * order, while toString prints only those three.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "活动期数的列表视图，包含当前用户的参与信息")
public class LotteryPhaseOverviewDTO extends LotteryPhaseBaseInfoDTO {
    @ApiModelProperty("活动头图")
    private String img;

    /**
     * Documented as times already joined, unlike LotteryPhaseDetailDTO's joinTimes, which counts
     * times remaining.
     */
    @ApiModelProperty("当前用户参与该活动次数")
    private Integer joinTimes;

    /**
     * Documented as set only once the phase is drawn; for other statuses it stays null, and two
     * null winners compare equal.
     */
    @ApiModelProperty("中奖人员信息，活动状态为已开奖时有值")
    private LotteryWinnerInfoDTO winner;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LotteryPhaseOverviewDTO)) return false;
        final LotteryPhaseOverviewDTO other = (LotteryPhaseOverviewDTO) o;
        // Lets a subclass that narrows canEqual refuse the match, so equality stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$img = this.getImg();
        final Object other$img = other.getImg();
        if (this$img == null ? other$img != null : !this$img.equals(other$img)) return false;
        final Object this$joinTimes = this.getJoinTimes();
        final Object other$joinTimes = other.getJoinTimes();
        if (this$joinTimes == null ? other$joinTimes != null : !this$joinTimes.equals(other$joinTimes)) return false;
        final Object this$winner = this.getWinner();
        final Object other$winner = other.getWinner();
        if (this$winner == null ? other$winner != null : !this$winner.equals(other$winner)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LotteryPhaseOverviewDTO;
    }

    /**
     * For a super hash h, null img, joinTimes 2 and null winner, the result is
     * ((h*59+43)*59+2)*59+43, with int overflow wrapping.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $img = this.getImg();
        result = result * PRIME + ($img == null ? 43 : $img.hashCode());
        final Object $joinTimes = this.getJoinTimes();
        result = result * PRIME + ($joinTimes == null ? 43 : $joinTimes.hashCode());
        final Object $winner = this.getWinner();
        result = result * PRIME + ($winner == null ? 43 : $winner.hashCode());
        return result;
    }

    public String getImg() {
        return this.img;
    }

    public Integer getJoinTimes() {
        return this.joinTimes;
    }

    public LotteryWinnerInfoDTO getWinner() {
        return this.winner;
    }

    public void setImg(final String img) {
        this.img = img;
    }

    public void setJoinTimes(final Integer joinTimes) {
        this.joinTimes = joinTimes;
    }

    public void setWinner(final LotteryWinnerInfoDTO winner) {
        this.winner = winner;
    }

    /**
     * Inherited fields from the base phase info are not printed.
     */
    public String toString() {
        return "LotteryPhaseOverviewDTO(img=" + this.getImg() + ", joinTimes=" + this.getJoinTimes() + ", winner=" + this.getWinner() + ")";
    }
}
