/*
 * Carries withdrawal data (an amount, a withdrawal count and a permission flag), with accessors
 * generated by Lombok and field descriptions for Swagger.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

@Setter
@Getter
@ApiModel(description = "提现信息")
public class WithdrawConfigDTO {
    @ApiModelProperty("金额")
    private BigDecimal amount;
    @ApiModelProperty("可提现次数")
    private Integer withdrawNumber;
    /**
     * Starts as TRUE, so a freshly built instance reports withdrawal as allowed until a setter
     * changes it.
     */
    @ApiModelProperty("是否可以提现")
    private Boolean enableWithdraw = Boolean.TRUE;
}
