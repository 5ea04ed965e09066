/*
 * Pairs a payment number with its order status byte; the listed codes 1 to 5 match the first five
 * PaymentStatusEnum types.
 */
package com.zennerix.localnews.payment.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "支付订单状态")
public class OrderStatusDTO {

    @ApiModelProperty("付款订单编号")
    private String paymentNum;

    @ApiModelProperty("订单状态：1待付款，2取消付款，3付款成功，4付款失败，5失败超时")
    private Byte status;
}
