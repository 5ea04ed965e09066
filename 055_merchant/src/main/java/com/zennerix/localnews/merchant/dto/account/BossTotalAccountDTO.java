/*
 * Carries a merchant's asset breakdown as exact BigDecimal values. Lombok @Data supplies the
 * accessors.
 */
package com.zennerix.localnews.merchant.dto.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel(description = "商家资产信息实体")
@Data
public class BossTotalAccountDTO {

    /**
     * Nothing here ties totalAmount to the other amounts. Whoever fills this object sets any sum
     * between them.
     */
    @ApiModelProperty("总资产")
    private BigDecimal totalAmount;

    @ApiModelProperty("提现中金额")
    private BigDecimal withdrawalIngAmount;

    @ApiModelProperty("可用的金额")
    private BigDecimal activeAmount;

    @ApiModelProperty("冻结中的金额")
    private BigDecimal frozenAmount;

    @ApiModelProperty("已提现金额")
    private BigDecimal withdrawedAmount;

}
