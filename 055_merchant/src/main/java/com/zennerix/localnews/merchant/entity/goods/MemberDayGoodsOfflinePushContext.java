package com.zennerix.localnews.merchant.entity.goods;

import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 天天卖卡密推送上下文
 */
@Data
@Builder
public class MemberDayGoodsOfflinePushContext {
    /**
     * 天天卖额外信息
     */
    private MemberDayGoodsCategoryExtDataDTO extDataDTO;
    /**
     * 原价
     */
    private BigDecimal originalPrice;

    /**
     * 现价
     */
    private BigDecimal price;
    /**
     * 基础销量
     */
    private Integer baseSaleCount;

    /**
     * 商品信息
     */
    private MerchantGoodsVo merchantGoodsVo;
}
