/*
 * Yesterday's gold earnings detail: a list of detail items plus a total. Both are set through the
 * two-argument constructor or through setters, and nothing gives them a default, so they stay null
 * until set.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel(description = "我的昨日金币收益详情")
public class MyGold {
    @ApiModelProperty("金币详情")
    List<GoldCoinDetailModel> goldDetail;

    @ApiModelProperty("总金币")
    private BigDecimal totalGold;

    public MyGold() {
    }

    public MyGold(BigDecimal totalGold, List<GoldCoinDetailModel> goldDetail) {
        this.totalGold = totalGold;
        this.goldDetail = goldDetail;
    }

    public BigDecimal getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(BigDecimal totalGold) {
        this.totalGold = totalGold;
    }

    public List<GoldCoinDetailModel> getGoldDetail() {
        return goldDetail;
    }

    public void setGoldDetail(List<GoldCoinDetailModel> goldDetail) {
        this.goldDetail = goldDetail;
    }
}
