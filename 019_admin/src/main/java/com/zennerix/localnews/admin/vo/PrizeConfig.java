/*
 * Holds one prize configuration: eight prize values, three winning values and the total number of
 * draws. All the values are BigDecimal and only the draw count is an Integer. Each field has a
 * plain getter and setter pair with no validation, defaults or derived values, so whatever is set
 * is returned unchanged.
 */
package com.zennerix.localnews.admin.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "奖项配置")
public class PrizeConfig {
    @ApiModelProperty("id")
    private Long id;
    /**
     * prize1 through prize8 form a numbered series with identical handling; the class imposes no
     * order, range or sum on them.
     */
    @ApiModelProperty("奖项1")
    private BigDecimal prize1;
    @ApiModelProperty("奖项2")
    private BigDecimal prize2;
    @ApiModelProperty("奖项3")
    private BigDecimal prize3;
    @ApiModelProperty("奖项4")
    private BigDecimal prize4;
    @ApiModelProperty("奖项5")
    private BigDecimal prize5;
    @ApiModelProperty("奖项6")
    private BigDecimal prize6;
    @ApiModelProperty("奖项7")
    private BigDecimal prize7;
    @ApiModelProperty("奖项8")
    private BigDecimal prize8;
    /**
     * winPrize1 to winPrize3 are kept apart from the eight prize values and have their own
     * accessors; nothing here links a winning value to a prize slot.
     */
    @ApiModelProperty("中奖1")
    private BigDecimal winPrize1;
    @ApiModelProperty("中奖2")
    private BigDecimal winPrize2;
    @ApiModelProperty("中奖3")
    private BigDecimal winPrize3;
    /**
     * As an Integer rather than an int, an unset total stays null instead of reading as 0.
     */
    @ApiModelProperty("总抽奖次数")
    private Integer totalTimes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Getters return the stored BigDecimal directly; a field that was never set comes back as
     * null, not zero.
     */
    public BigDecimal getPrize1() {
        return prize1;
    }

    public void setPrize1(BigDecimal prize1) {
        this.prize1 = prize1;
    }

    public BigDecimal getPrize2() {
        return prize2;
    }

    public void setPrize2(BigDecimal prize2) {
        this.prize2 = prize2;
    }

    public BigDecimal getPrize3() {
        return prize3;
    }

    public void setPrize3(BigDecimal prize3) {
        this.prize3 = prize3;
    }

    public BigDecimal getPrize4() {
        return prize4;
    }

    public void setPrize4(BigDecimal prize4) {
        this.prize4 = prize4;
    }

    public BigDecimal getPrize5() {
        return prize5;
    }

    public void setPrize5(BigDecimal prize5) {
        this.prize5 = prize5;
    }

    public BigDecimal getPrize6() {
        return prize6;
    }

    public void setPrize6(BigDecimal prize6) {
        this.prize6 = prize6;
    }

    public BigDecimal getPrize7() {
        return prize7;
    }

    public void setPrize7(BigDecimal prize7) {
        this.prize7 = prize7;
    }

    public BigDecimal getPrize8() {
        return prize8;
    }

    public void setPrize8(BigDecimal prize8) {
        this.prize8 = prize8;
    }

    public BigDecimal getWinPrize1() {
        return winPrize1;
    }

    public void setWinPrize1(BigDecimal winPrize1) {
        this.winPrize1 = winPrize1;
    }

    public BigDecimal getWinPrize2() {
        return winPrize2;
    }

    public void setWinPrize2(BigDecimal winPrize2) {
        this.winPrize2 = winPrize2;
    }

    public BigDecimal getWinPrize3() {
        return winPrize3;
    }

    public void setWinPrize3(BigDecimal winPrize3) {
        this.winPrize3 = winPrize3;
    }

    public Integer getTotalTimes() {
        return totalTimes;
    }

    /**
     * Setting the draw count changes no prize field, because the counts and values are
     * independent.
     */
    public void setTotalTimes(Integer totalTimes) {
        this.totalTimes = totalTimes;
    }
}
