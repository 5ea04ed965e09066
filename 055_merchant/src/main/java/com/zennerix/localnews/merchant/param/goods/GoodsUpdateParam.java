/*
 * Update request that inherits the create fields from GoodsCreateParam and adds the required id of
 * the goods to change.
 */
package com.zennerix.localnews.merchant.param.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@ApiModel(description = "修改商品入参")
@Data
public class GoodsUpdateParam extends GoodsCreateParam{
    @ApiModelProperty(value = "商品id", required = true)
    @NotNull(message = "商品id不能为空")
    private Long goodsId;

    /**
     * Optional and unconstrained, so it may be null.
     */
    @ApiModelProperty(value = "修改的库存数 只能在原有基础上加减")
    private Integer addNum;
}
