/*
 * Describes a back-office refund of a payment order, built through the Lombok builder or the
 * no-arg constructor. The all-args constructor is package-private, so code outside this package
 * cannot call it directly.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.dto.PayorderInfoDTO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 后台支付订单退款请求参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class PaymentRefundParam {
    @ApiModelProperty(value = "订单id",required = true)
    private Long orderId;
    @ApiModelProperty(value = "付款订单编号")
    private String orderNo;
    @ApiModelProperty(value = "是否全额退款，true表示全额",required=true)
    @Builder.Default
    private Boolean fullAmount=true;
    /**
     * Read only when fullAmount is false.
     */
    @ApiModelProperty(value = "非全额退款时的退款金额")
    private BigDecimal refundFee;
    @ApiModelProperty(value = "退款原因备注（作为退款订单信息保存，不显示给用户）")
    private String remark;
    @ApiModelProperty(value = "操作人ID（运营人员ID）")
    private Long operatorId;
    /**
     * Hidden from the API docs; it carries the payment order details alongside the request fields.
     */
    @ApiModelProperty(hidden = true,value="付款订单信息")
    private PayorderInfoDTO payOrder;
}
