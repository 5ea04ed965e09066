/*
 * Pairs one verification code with its order status; Lombok generates the accessors and Swagger
 * documents the fields.
 */
package com.zennerix.localnews.market.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 单个核销码 状态信息
 */
@Data
@ApiModel(description="核销码信息")
public class VerificationCodeInfo {
    @ApiModelProperty(value = "核销码", required = true)
    private Long verificationCode;
    /**
     * Nothing here checks the value, so the listed status codes only describe it.
     */
    @ApiModelProperty(value = "订单状态  6:成功支付 7:核销成功 8:退单中 9:退单成功(已失效)")
    private Integer orderStatus;
}
