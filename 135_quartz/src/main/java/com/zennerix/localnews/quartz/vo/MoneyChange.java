/*
 * Bean for money and user-activity totals: draw participants, registrations, bounty added,
 * withdrawal counts and amounts, and a company account balance. Unlike the Lombok beans beside it,
 * its accessors are written by hand, so a new field needs its own getter and setter. Amounts are
 * BigDecimal except companyAmount, which is a Double.
 */
package com.zennerix.localnews.quartz.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "")
public class MoneyChange {

    @ApiModelProperty("转盘抽奖人数")
    private Integer drawNumber;
    @ApiModelProperty("注册人数")
    private Integer countRegUser;
    @ApiModelProperty("新增赏金总额")
    private BigDecimal totalBounty;
    @ApiModelProperty("提现人数")
    private Integer withdrawNumber;
    @ApiModelProperty("提现总金额")
    private BigDecimal withdarawAmount;
    @ApiModelProperty("成功提现金额")
    private BigDecimal successWithdrawAmount;
    @ApiModelProperty("公司账户余额")
    private Double companyAmount;

    /**
     * Lets callers create an empty instance and fill it through setters. Every field then starts
     * as null.
     */
    public MoneyChange(){}

    /**
     * Arguments come in field order and are stored as given. Null is accepted for any of them.
     */
    public MoneyChange(Integer drawNumber, Integer countRegUser, BigDecimal totalBounty, Integer withdrawNumber, BigDecimal withdarawAmount, BigDecimal successWithdrawAmount, Double companyAmount) {
        this.drawNumber = drawNumber;
        this.countRegUser = countRegUser;
        this.totalBounty = totalBounty;
        this.withdrawNumber = withdrawNumber;
        this.withdarawAmount = withdarawAmount;
        this.successWithdrawAmount = successWithdrawAmount;
        this.companyAmount = companyAmount;
    }

    public Integer getDrawNumber() {
        return drawNumber;
    }

    public void setDrawNumber(Integer drawNumber) {
        this.drawNumber = drawNumber;
    }

    public Integer getCountRegUser() {
        return countRegUser;
    }

    public void setCountRegUser(Integer countRegUser) {
        this.countRegUser = countRegUser;
    }

    public BigDecimal getTotalBounty() {
        return totalBounty;
    }

    public void setTotalBounty(BigDecimal totalBounty) {
        this.totalBounty = totalBounty;
    }

    public Integer getWithdrawNumber() {
        return withdrawNumber;
    }

    public void setWithdrawNumber(Integer withdrawNumber) {
        this.withdrawNumber = withdrawNumber;
    }

    /**
     * The accessors keep the withdarawAmount spelling. Bean-based property binding therefore sees
     * a property named withdarawAmount, not withdrawAmount.
     */
    public BigDecimal getWithdarawAmount() {
        return withdarawAmount;
    }

    public void setWithdarawAmount(BigDecimal withdarawAmount) {
        this.withdarawAmount = withdarawAmount;
    }

    public BigDecimal getSuccessWithdrawAmount() {
        return successWithdrawAmount;
    }

    public void setSuccessWithdrawAmount(BigDecimal successWithdrawAmount) {
        this.successWithdrawAmount = successWithdrawAmount;
    }

    /**
     * Double, unlike the other amounts, so decimal values carry binary rounding; for example, 0.1
     * + 0.2 yields 0.30000000000000004.
     */
    public Double getCompanyAmount() {
        return companyAmount;
    }

    public void setCompanyAmount(Double companyAmount) {
        this.companyAmount = companyAmount;
    }
}
