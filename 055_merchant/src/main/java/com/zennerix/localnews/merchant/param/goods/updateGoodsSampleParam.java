/*
 * Links a merchant industry category id to a sample goods id; both fields are optional and
 * unconstrained.
 */
package com.zennerix.localnews.merchant.param.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class updateGoodsSampleParam {
    @ApiModelProperty(value = "商户行业分类id")
    private Long categoryId;
    @ApiModelProperty(value = "示例商品ID")
    private Long sampleId;
}
