/*
 * Holds a user's account figures for the API: withdrawable cash, cash not yet arrived and total
 * income, plus a flag for showing a withdrawal popup. The accessors are written by hand, so each
 * one reads or writes its field directly, with no checks.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "用户账户信息")
public class UserAccountDTO {
    /**
     * Both id fields are boxed Longs and stay null until set.
     */
    @ApiModelProperty("id")
    private Long id;
    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private Long userId;
    /**
     * 可提现金额
     */
    @ApiModelProperty("可提现金额")
    private BigDecimal drawablelCash;
    /**
     * 未到账金额
     */
    @ApiModelProperty("未到账金额")
    private BigDecimal notArriveCash;
    /**
     * 累计收入
     */
    @ApiModelProperty("累计收入")
    private BigDecimal totalCash;
    /**
     * 是否出现提现弹窗
     */
    @ApiModelProperty("是否出现提现弹窗")
    private Boolean enablePopWithdraw = false;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * The three amounts are BigDecimal, so they keep an exact decimal scale; they start as null,
     * not zero, so callers must set them before doing arithmetic on them.
     */
    public BigDecimal getDrawablelCash() {
        return drawablelCash;
    }

    public void setDrawablelCash(BigDecimal drawablelCash) {
        this.drawablelCash = drawablelCash;
    }

    public BigDecimal getNotArriveCash() {
        return notArriveCash;
    }

    public void setNotArriveCash(BigDecimal notArriveCash) {
        this.notArriveCash = notArriveCash;
    }

    public BigDecimal getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(BigDecimal totalCash) {
        this.totalCash = totalCash;
    }

    public Boolean getEnablePopWithdraw() {
        return enablePopWithdraw;
    }

    /**
     * The flag starts false, so a new DTO does not ask for the popup; passing null here stores
     * null, and the getter then returns null.
     */
    public void setEnablePopWithdraw(Boolean enablePopWithdraw) {
        this.enablePopWithdraw = enablePopWithdraw;
    }
}
