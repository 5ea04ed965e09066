/*
 * Adds an order state code (1 orderable, 2 out of stock, 3 delisted) and a VIP-opened flag to the
 * payment result.
 */
package com.zennerix.localnews.merchant.dto.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class UserBuyGoodsOrderDTO extends PaymentOrderDTO {
	@ApiModelProperty(value = "1- 正常可以下单 2-商品没有库存了 3-商品已经下架了")
	private Integer state;

	@ApiModelProperty(value = "是否开通vip : 0-没有开通 1-开通")
	private Integer openVip;
}
