/*
 * Reports a user's promotion earnings in three states: voided, in-transit and received rewards.
 * Each state has a list of InviteRecordDTO entries and a BigDecimal total, and there is also an
 * overall earned amount. Hand-written getters and setters expose the fields. Nothing here links a
 * total to its list, so whoever fills the object must set both consistently.
 */
package com.zennerix.localnews.user.dto;

import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 推广赚钱信息
 */
@ApiModel(description = "推广赚钱信息")
public class UserPayPromoteDTO {
    /**
     * 已作废赏金
     */
    @ApiModelProperty("已作废赏金")
    List<InviteRecordDTO> discardCashList = Lists.newArrayList();
    /**
     * 在路上赏金列表
     */
    @ApiModelProperty("在路上赏金列表")
    List<InviteRecordDTO> availableCashList = Lists.newArrayList();
    /**
     * 已获得赏金列表
     */
    @ApiModelProperty("已获得赏金列表")
    List<InviteRecordDTO> havingCashList = Lists.newArrayList();

    /**
     * Each amount starts at BigDecimal.ZERO, so an object whose amounts were never set reports
     * zero instead of null and can be summed with add() directly.
     */
    @ApiModelProperty("累计赚取金额")
    private BigDecimal totalGainCash= BigDecimal.ZERO;

    @ApiModelProperty("在路上总赏金")
    private BigDecimal availableCash= BigDecimal.ZERO;

    @ApiModelProperty("已作废总赏金")
    private BigDecimal discardCash= BigDecimal.ZERO;

    @ApiModelProperty("已获得赏金")
    private BigDecimal havingCash= BigDecimal.ZERO;

    /**
     * Returns the live list rather than a copy, and the three list fields have no access modifier.
     * Because each list starts as an empty ArrayList, callers can add entries without a null check
     * unless a setter stored null.
     */
    public List<InviteRecordDTO> getDiscardCashList() {
        return discardCashList;
    }

    /**
     * Replaces the list reference outright, and a null argument is stored as is.
     */
    public void setDiscardCashList(List<InviteRecordDTO> discardCashList) {
        this.discardCashList = discardCashList;
    }

    public List<InviteRecordDTO> getAvailableCashList() {
        return availableCashList;
    }

    public void setAvailableCashList(List<InviteRecordDTO> availableCashList) {
        this.availableCashList = availableCashList;
    }

    public List<InviteRecordDTO> getHavingCashList() {
        return havingCashList;
    }

    public void setHavingCashList(List<InviteRecordDTO> havingCashList) {
        this.havingCashList = havingCashList;
    }

    public BigDecimal getTotalGainCash() {
        return totalGainCash;
    }

    public void setTotalGainCash(BigDecimal totalGainCash) {
        this.totalGainCash = totalGainCash;
    }

    public BigDecimal getAvailableCash() {
        return availableCash;
    }

    public void setAvailableCash(BigDecimal availableCash) {
        this.availableCash = availableCash;
    }

    public BigDecimal getDiscardCash() {
        return discardCash;
    }

    public void setDiscardCash(BigDecimal discardCash) {
        this.discardCash = discardCash;
    }

    public BigDecimal getHavingCash() {
        return havingCash;
    }

    public void setHavingCash(BigDecimal havingCash) {
        this.havingCash = havingCash;
    }
}
