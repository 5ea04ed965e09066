package com.zennerix.localnews.user.dto;

import lombok.Data;

/**
 * 商品信息
 *
 */
@Data
public class CommodityGoodsDTO {

    /**
     * 商品标题
     */
    private String commodityTitle;

    /**
     * 商品ID
     */
    private Long goodsId;

    /**
     * 封面
     */
    private String mainPic;
    
    
}
