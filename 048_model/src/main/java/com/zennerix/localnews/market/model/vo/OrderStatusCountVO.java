/*
 * Pairs an order status code with the number of orders in that status, described for Swagger API
 * docs.
 */
package com.zennerix.localnews.market.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "各个订单类型对应的订单数量")
@Data
public class OrderStatusCountVO {
    /**
     * The valid codes are listed only in this example text.
     */
    @ApiModelProperty(value = "订单状态", example = "订单状态 1：待结算|2：已结算|3：失效 4:待付款 5：待使用 6：退款/售后")
    private Integer orderStatus;
    @ApiModelProperty(value = "对应订单状态下的订单数量")
    private Integer orderCount;
}
