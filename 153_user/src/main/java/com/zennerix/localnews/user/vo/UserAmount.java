/*
 * Holds one user's balances in gold and in cash, each kept as a current balance and a running
 * total. A new account comes from the userId constructor, which sets the usable state and zeroes
 * every amount. The add methods then raise a balance and its total together. The no-arg
 * constructor leaves every field null, so the balances must be set before the add methods are
 * called.
 */
package com.zennerix.localnews.user.vo;

import com.zennerix.localnews.user.enums.AppConst;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 用户账户信息
 *
 */
@ApiModel(description = "用户账户信息")
public class UserAmount {
    /**
     * id
     */
    @ApiModelProperty(value = "id")
    private Long id;

    /**
     * 用户id
     */
    @ApiModelProperty(value = "用户id")
    private Long userId;

    /**
     * 状态
     */
    @ApiModelProperty(value = "状态")
    private Byte state;

    /**
     * 金币余额
     */
    @ApiModelProperty(value = "金币余额")
    private BigDecimal jbBalance;

    /**
     * 累计金币额
     */
    @ApiModelProperty(value = "累计金币额")
    private BigDecimal totalJbBalance;

    /**
     * 零钱余额
     */
    @ApiModelProperty(value = "零钱余额")
    private BigDecimal rmbBalance;

    /**
     * 累计零钱收益
     */
    @ApiModelProperty(value = "累计零钱收益")
    private BigDecimal totalRmbBalance;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    private Date udpateTime;


    public UserAmount() {
    }

    public UserAmount(Long userId) {
        this.userId = userId;
        this.state = AppConst.STATE_USE;
        // One zero instance is shared by all four fields. This works because BigDecimal is
        // immutable and add returns a new value rather than changing it.
        BigDecimal bd = new BigDecimal(0);
        this.jbBalance = bd;
        this.totalJbBalance = bd;
        this.rmbBalance = bd;
        this.totalRmbBalance = bd;
    }

    /**
     * Adds the same amount to the balance and to the lifetime total. For example, a balance of 10
     * and a total of 50, plus 5, give 15 and 55. A negative amount lowers both, and a null amount
     * throws.
     */
    public void addBalanceForJb(BigDecimal jbBalance){
        this.jbBalance = this.getJbBalance().add(jbBalance);
        this.totalJbBalance = this.getTotalJbBalance().add(jbBalance);
    }

    /**
     * Follows the same pattern for the cash balance and its cumulative total.
     */
    public void addBalanceForRmb(BigDecimal rmbBalance){
        this.rmbBalance = this.getRmbBalance().add(rmbBalance);
        this.totalRmbBalance = this.getTotalRmbBalance().add(rmbBalance);
    }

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

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }

    public BigDecimal getJbBalance() {
        return jbBalance;
    }

    public void setJbBalance(BigDecimal jbBalance) {
        this.jbBalance = jbBalance;
    }

    public BigDecimal getTotalJbBalance() {
        return totalJbBalance;
    }

    public void setTotalJbBalance(BigDecimal totalJbBalance) {
        this.totalJbBalance = totalJbBalance;
    }

    public BigDecimal getRmbBalance() {
        return rmbBalance;
    }

    public void setRmbBalance(BigDecimal rmbBalance) {
        this.rmbBalance = rmbBalance;
    }

    public BigDecimal getTotalRmbBalance() {
        return totalRmbBalance;
    }

    public void setTotalRmbBalance(BigDecimal totalRmbBalance) {
        this.totalRmbBalance = totalRmbBalance;
    }

    public Date getUdpateTime() {
        return udpateTime;
    }

    public void setUdpateTime(Date udpateTime) {
        this.udpateTime = udpateTime;
    }
}
