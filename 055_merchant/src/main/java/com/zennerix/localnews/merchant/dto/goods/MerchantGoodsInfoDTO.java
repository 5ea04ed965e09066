/*
 * Holds a merchant's product details: names, image, prices, member-day flag, category, refund
 * support, sale mode, real-name requirement and purchase limit.
 */
package com.zennerix.localnews.merchant.dto.goods;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class MerchantGoodsInfoDTO {
    /**
     * 商家id
     */
    private Long merchantId;
    /**
     * 商品id
     */
    private Long goodsId;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品图片
     */
    private String goodsImg;

    /**
     * 是否会员日商品
     */
    private Integer vipDiscount;

    /**
     * 原价
     */
    private BigDecimal originalPrice;


    /**
     * 商品价格
     */
    private BigDecimal price;

    /**
     * 商家名称
     */
    private String merchantName;

    /**
     * 商品分类
     */
    private Integer goodsCategory;
    /**
     * 是否支持退款
     */
    private Boolean supportRefund;
    /**
     * 销售模式
     */
    private Integer saleModel;
    /**
     * 是否实名
     */
    private Integer idNumFlag;

    /**
     * 限购数量
     */
    private Integer maxSaleNum;
}
