/*
 * Holds a lottery draw's calculation trail for display: join-time factors, their combined total,
 * the participant count and the winning number as text.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@ApiModel(description = "抽奖计算过程")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LotteryPhaseCalculateDTO {

    @ApiModelProperty("计算因子的汇总结果")
    private Long total;

    @ApiModelProperty("参与人员总数")
    private Integer totalNum;

    @ApiModelProperty("计算结果（中奖号码）")
    private String result;

    @ApiModelProperty("计算因子（参与夺宝时间列表）")
    private List<LotteryPhaseCalculatePartDTO> partList;

}
