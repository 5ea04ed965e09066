/*
 * Carries each tier's commission amount and its matching rate for one goods item; Lombok generates
 * accessors, equals/hashCode, a builder and a public no-arg constructor, while the all-args
 * constructor stays package-private, so outside code builds instances through the builder or
 * setters.
 */
package com.zennerix.localnews.market.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * @description 商品佣金，包含各个层级的佣金
 **/
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel("商品佣金")
public class GoodsCommissionDTO {

    @ApiModelProperty("小达人佣金")
    private BigDecimal smallTalentCommission;

    @ApiModelProperty("中达人佣金")
    private BigDecimal midTalentCommission;

    @ApiModelProperty("大达人佣金")
    private BigDecimal bigTalentCommission;

    @ApiModelProperty("上级佣金")
    private BigDecimal parentCommission;

    @ApiModelProperty("上上级佣金")
    private BigDecimal grandparentCommission;

    /**
     * Set independently; nothing here sums the tier amounts into it.
     */
    @ApiModelProperty("总佣金")
    private BigDecimal totalCommission;

    /**
     * Unlike the amounts, the rates have no ApiModelProperty text, and no amount is derived from
     * its rate in this class.
     */
    private BigDecimal smallTalentRate;

    private BigDecimal midTalentRate;

    private BigDecimal bigTalentRate;

    private BigDecimal parentRate;

    private BigDecimal grandparentRate;

    private BigDecimal totalRate;

}
