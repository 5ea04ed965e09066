/*
 * Carries the result of a merchant's promotion-credit calculation as a Lombok data bean. It holds
 * the original and current totals, the credit applied, the amount actually payable and the credit
 * left over, tied to a merchant and a benefit id.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("推广金信息结果")
public class PromoteMoneyDTO {
    @ApiModelProperty("现价总金额")
    private BigDecimal totalMoney;

    @ApiModelProperty("推广金金额【已省金额】")
    private BigDecimal promoteMoney;

    @ApiModelProperty("所需金额[实际支付]=总金额-推广金金额")
    private BigDecimal money;

    @ApiModelProperty("店铺名称")
    private String merchantName;

    @ApiModelProperty("原价总金额")
    private BigDecimal originalMoney;

    @ApiModelProperty("剩余推广金")
    private BigDecimal leftPromoteMoney;

    @ApiModelProperty("商家id")
    private Long merchantId;

    @ApiModelProperty("权益id")
    private Long interestId;

    /**
     * Starts at 0, so instances that never set it report the first open type.
     */
    @ApiModelProperty("0-vip 1-广告")
    private Long openType = 0L;
}
