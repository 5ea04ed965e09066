/*
 * Adds the order number and the refundable amount for one verification code to its status, as a
 * Lombok data object shown in Swagger.
 */
package com.zennerix.localnews.market.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 单个核销码 退款信息
 */
@Data
@ApiModel(description="核销码退款信息")
public class VerificationCodeRefundInfo {
    @ApiModelProperty(value = "核销码", required = true)
    private Long verificationCode;
    @ApiModelProperty(value = "订单状态  6:成功支付 7:核销成功 8:退单中 9:退单成功(已失效)")
    private Integer orderStatus;
    @ApiModelProperty(value = "核销码对应的订单号")
    private String orderNo;
    /**
     * BigDecimal keeps this amount exact in decimal.
     */
    @ApiModelProperty(value = "该笔核销码可退款金额")
    private BigDecimal ableRefundPrice;
}
