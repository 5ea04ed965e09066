/*
 * Holds a user's promotion-money amounts (remaining, accumulated, used and current) as BigDecimal
 * values, with Lombok generating accessors and Swagger documenting each field.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("用户推广金")
public class UserPromoteMoneyDTO {

    @ApiModelProperty("剩余推广金金额")
    private BigDecimal leftPromoteMoney;

    @ApiModelProperty("累计推广金金额")
    private BigDecimal totalPromoteMoney;

    @ApiModelProperty("已用推广金金额")
    private BigDecimal usePromoteMoney;

    @ApiModelProperty("现有推广金金额")
    private BigDecimal promoteMoney;

}
