/*
 * Holds the data behind an income-sharing display: a BigDecimal total of coins and a Long invite
 * code. It has plain accessors, and both values stay null until set.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 晒收入元数据
 */
@ApiModel(description = "晒收入的元数据")
public class BaskInfoMeta {
    /**
     * 收入总金币
     */
    @ApiModelProperty("收入总金币")
    private BigDecimal totalCoin;

    /**
     * 邀请码
     */
    @ApiModelProperty("用户邀请码(实际是用户ID，应该是个bug)")
    private Long inviteCode;

    public BigDecimal getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(BigDecimal totalCoin) {
        this.totalCoin = totalCoin;
    }

    public Long getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(Long inviteCode) {
        this.inviteCode = inviteCode;
    }
}
