/*
 * Describes one commodity in a commodity pool for API responses, with Lombok generating accessors,
 * equals, hashCode and toString.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "商品池中的商品信息")
public class PoolCommodityListItem {

    @ApiModelProperty("淘宝商品id")
    private Long goodsId;

    @ApiModelProperty("商品标题")
    private String commodityTitle;

    /**
     * A Double price holds a binary floating-point value, not an exact decimal amount.
     */
    @ApiModelProperty("商品价格")
    private Double commodityPrice;

    @ApiModelProperty("图片地址")
    private String imgUrl;

}
