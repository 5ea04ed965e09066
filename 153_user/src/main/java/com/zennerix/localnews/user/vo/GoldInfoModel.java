/*
 * Holds the "my gold" summary: a total, yesterday's amount and a list of flow entries, all set
 * through the constructor. The constructor turns null amounts into zero, so the amount getters
 * return non-null values unless a setter later stores null.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 金币详情
 **/
@ApiModel(description = "我的金币")
public class GoldInfoModel {
    @ApiModelProperty("总金币")
    private BigDecimal totalGold;
    @ApiModelProperty("昨日金币")
    private BigDecimal goldYesterday;
    @ApiModelProperty("金币流水详情")
    private List<FlowDetail> goldFlows = new ArrayList<>();


    public GoldInfoModel(BigDecimal totalGold, BigDecimal goldYesterday, List<FlowDetail> goldFlows) {
        this.totalGold = totalGold == null? BigDecimal.ZERO: totalGold;
        this.goldYesterday = goldYesterday == null? BigDecimal.ZERO: goldYesterday;
        // The list is stored as passed, so a null argument replaces the empty default list and
        // goldFlows becomes null.
        this.goldFlows = goldFlows;
    }

    public BigDecimal getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(BigDecimal totalGold) {
        this.totalGold = totalGold;
    }

    public BigDecimal getGoldYesterday() {
        return goldYesterday;
    }

    public void setGoldYesterday(BigDecimal goldYesterday) {
        this.goldYesterday = goldYesterday;
    }

    public List<FlowDetail> getGoldFlows() {
        return goldFlows;
    }

    public void setGoldFlows(List<FlowDetail> goldFlows) {
        this.goldFlows = goldFlows;
    }
}
