/*
 * Internal refund request that identifies the order by paymentNum or, when that is absent, by
 * orderId.
 */
package com.zennerix.localnews.payment.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("内部发起退款参数")
public class RefundParam {

    @ApiModelProperty(value = "支付流水单号，未传时按支付订单id退款")
    private String paymentNum;

    @ApiModelProperty(value = "支付订单id")
    private Long orderId;

    /**
     * The initializer sets this to true, so refundFee only matters when a caller sets it to false.
     */
    @ApiModelProperty(value = "是否全额退款，true表示全额", required = true)
    private Boolean fullAmount = true;

    @ApiModelProperty(value = "非全额退款时的退款金额")
    private BigDecimal refundFee;

    @ApiModelProperty(value = "退款原因备注")
    private String remark;
}
