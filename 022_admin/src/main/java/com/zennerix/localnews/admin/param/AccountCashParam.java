/*
 * Request body for granting cash to a user. Every field is marked as required in the API
 * annotations.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class AccountCashParam {

    @ApiModelProperty(value = "用户id", required = true)
    private Long userId;
    @ApiModelProperty(value = "是否增加累计", required = true)
    private Boolean addTotal;
    /**
     * The annotation allows negative values, so the same param can subtract cash as well as add
     * it.
     */
    @ApiModelProperty(value = "现金，可为负值", required = true)
    private BigDecimal cash;
    @ApiModelProperty(value = "流水类型文本", required = true)
    private String content;
    @ApiModelProperty(value = "金额类型", required = true)
    private String cashType;
    @ApiModelProperty(value = "user服务流水类型", required = true)
    private String cashFlowType;
    @ApiModelProperty(value = "备注（因为什么获取到的现金）", required = true)
    private String remake;

}
