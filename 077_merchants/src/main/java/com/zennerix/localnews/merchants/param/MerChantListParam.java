/*
 * Carries the query for a merchant list: a category filter and a sort order, both defaulting to 0
 * when the client omits them.
 */
package com.zennerix.localnews.merchants.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok equality compares only these two fields and ignores inherited ones.
 */
@ApiModel(description = "获取商家列表参数信息")
@Data
@EqualsAndHashCode(callSuper = false)
public class MerChantListParam extends MerchantBasicParam {

    @ApiModelProperty(value = "商家类型 （商家分类id）默认为0 获取全部商家", required = false)
    private Long categoryId = 0L;

    @ApiModelProperty(value = "排序类型 0-默认推荐  1-距离", required = true)
    private Integer sortType = 0;
}
