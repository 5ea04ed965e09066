/*
 * Wraps a list of QueryGoodsAuditDTO entries as one goods-list response; the list stays null until
 * set.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class AllGoodsDTO {

    @ApiModelProperty("商品列表")
    private List<QueryGoodsAuditDTO> goodsList;
}
