/*
 * Pairs a merchant id with a goods id in one request object; neither field has a validation
 * constraint.
 */
package com.zennerix.localnews.merchant.param.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 功能描述：商户类的商品id入参
 */
@Data
public class GoodsIdParam {
    @ApiModelProperty(value = "商户id", required = true)
    private Long merchantId;
    @ApiModelProperty(value = "商品id", required = true)
    private Long goodsId;
}
