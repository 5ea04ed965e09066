/*
 * Request body for an internally started refund, naming the payment serial number, whether to
 * refund everything, and a partial amount.
 */
package com.zennerix.localnews.market.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

@Data
@ApiModel("内部发起退款参数")
public class RefundParam {

    @Setter
    @Getter
    @ApiModelProperty(value = "支付流水单号", required = true)
    private String paymentNum;
    @Setter
    @Getter
    @ApiModelProperty(value = "是否全额退款，true表示全额", required = true)
    private Boolean fullAmount = true;
    @Setter
    @Getter
    @ApiModelProperty(value = "非全额退款时的退款金额")
    private BigDecimal refundFee;
}
