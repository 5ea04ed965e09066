package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 返回今日金币收益总数及是否显示收益弹窗
 */
@Data
@Builder
@ApiModel("今日金币收益总数及是否显示收益弹窗")
public class GoldTodayInfo {
    /**
     * 是否显示今日收益弹窗 0：否 | 1：是
     */
    @ApiModelProperty("是否显示今日收益弹窗 0：否 | 1：是")
    private Integer showFlag;
    /**
     * 金币数
     */
    @ApiModelProperty("金币数")
    private BigDecimal goldNum;
}
