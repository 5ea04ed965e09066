/*
 * Pairs a category type code with a subtype code. With only @Builder, Lombok's all-args
 * constructor is package-private, so other packages must use the builder.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@ApiModel("商品分类DTO")
public class GoodsCategoryDTO {

    @ApiModelProperty("商品分类类型")
    private Integer categoryType;

    @ApiModelProperty("商品分类子类型")
    private Integer subType;

}
