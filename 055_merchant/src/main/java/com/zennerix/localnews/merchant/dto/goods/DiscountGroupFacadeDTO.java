/*
 * Carries a goods image, the current price and an Integer VIP-discount flag; the flag is hidden
 * only from the generated API docs.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class DiscountGroupFacadeDTO {

    @ApiModelProperty("商品图片")
    private String headPics;

    @ApiModelProperty("商品现价")
    private BigDecimal price;

    @ApiModelProperty(value = "是否开启vip折扣",hidden = true)
    private Integer vipDiscount;
}
