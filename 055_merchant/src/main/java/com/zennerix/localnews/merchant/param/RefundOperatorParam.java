/*
 * Refund decision request carrying the order number, a decision state and a gateway-injected
 * operator id.
 */
package com.zennerix.localnews.merchant.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "退款操作")
public class RefundOperatorParam  {

    @ApiModelProperty(value = "订单号",required = true)
    private String orderNo;
    /**
     * 1 accepts, 0 rejects per the API doc.
     */
    @ApiModelProperty(value = "类型 1-同意 0-拒绝 ")
    private Integer state;
    @ApiModelProperty(value = "操作人id 网关层注入",required = true,hidden = true)
    private Long currentUserId;

}
