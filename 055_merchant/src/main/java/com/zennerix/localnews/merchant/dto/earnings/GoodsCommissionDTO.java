/*
 * Holds a product's commission breakdown as BigDecimal amounts, each with a matching rate, for
 * three talent tiers, the upline and the upline's upline, plus an overall total, as a model shown
 * to Swagger clients.
 */
package com.zennerix.localnews.merchant.dto.earnings;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel(value = "商品佣金")
@Data
@Builder
public class GoodsCommissionDTO {

    @ApiModelProperty(value = "小达人佣金")
    private BigDecimal smallTalentCommission;

    @ApiModelProperty(value = "小达人佣金比例")
    private BigDecimal smallTalentCommissionRate;

    @ApiModelProperty(value = "中达人佣金")
    private BigDecimal midTalentCommission;

    @ApiModelProperty(value = "中达人佣金比例")
    private BigDecimal midTalentCommissionRate;

    @ApiModelProperty(value = "大达人佣金")
    private BigDecimal bigTalentCommission;

    @ApiModelProperty(value = "大达人佣金比例")
    private BigDecimal bigTalentCommissionRate;

    @ApiModelProperty(value = "上级佣金")
    private BigDecimal parentCommission;

    @ApiModelProperty(value = "上级佣金比例")
    private BigDecimal parentCommissionRate;

    @ApiModelProperty(value = "上上级佣金")
    private BigDecimal grandparentCommission;

    @ApiModelProperty(value = "上上级佣金比例")
    private BigDecimal grandparentCommissionRate;

    /**
     * Carried as its own value, since this class does not compute it from the other amounts.
     */
    @ApiModelProperty(value = "总佣金")
    private BigDecimal totalCommission;

}
