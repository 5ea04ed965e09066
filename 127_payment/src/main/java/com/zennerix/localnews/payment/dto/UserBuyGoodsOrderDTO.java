/*
 * Payment order result for buying goods that adds an order-possible code and a VIP flag to the
 * inherited fields.
 */
package com.zennerix.localnews.payment.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class UserBuyGoodsOrderDTO extends PaymentOrderDTO {

    @ApiModelProperty(value = "1- 正常可以下单 2-商品没有库存了 3-商品已经下架了")
    private Integer state;


    @ApiModelProperty(value = "是否开通vip : 0-没有开通 1-开通")
    private Integer openVip;
}
