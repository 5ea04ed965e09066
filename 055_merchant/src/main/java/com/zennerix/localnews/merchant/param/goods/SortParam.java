/*
 * Pairs an upper and a lower goods item, each with its id and sort value, and marks all four
 * fields @NotNull.
 */
package com.zennerix.localnews.merchant.param.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class SortParam {
    @ApiModelProperty(value = "上部商品id")
    @NotNull(message = "上部商品id不能为空")
    private Long upGoodsId;

    /**
     * Any int value, including a negative one, passes validation.
     */
    @ApiModelProperty(value = "上部商品排序值")
    @NotNull(message = "上部商品排序值不能为空")
    private Integer upGoodsSort;

    @ApiModelProperty(value = "下部商品id")
    @NotNull(message = "下部商品id不能为空")
    private Long downGoodsId;

    @ApiModelProperty(value = "下部商品排序值")
    @NotNull(message = "下部商品排序值不能为空")
    private Integer downGoodsSort;

}
