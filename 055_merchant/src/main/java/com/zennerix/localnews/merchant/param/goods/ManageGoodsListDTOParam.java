/*
 * Filter criteria for listing goods; no field carries a validation constraint, so any of them may
 * be null.
 */
package com.zennerix.localnews.merchant.param.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "商品列表入参")
@Data
public class ManageGoodsListDTOParam {
    @ApiModelProperty(value = "商品名称")
    private String name;

    @ApiModelProperty(value = "商品id")
    private Long goodsId;

    @ApiModelProperty(value = "店铺名称")
    private String merchantName;

    /**
     * Nothing in this class limits it to the three listed codes.
     */
    @ApiModelProperty(value = "0:待审核 1: 资质审核通过 2: 资质审核拒绝")
    private Integer qualificationStatus;
}
