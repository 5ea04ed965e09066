/*
 * Binds the DISCOUNT_GROUP category to a strategy: getType returns that value, so the selector's
 * constructor stores this bean under it and routes group-buy category requests here.
 */
package com.zennerix.localnews.merchant.service.goods.commission.strategy;

import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 团购商品分佣
 **/
@Slf4j
@Component
public class GroupBuyCommissionStrategy implements GoodsCommissionStrategy {

    @Override
    public GoodsCommissionDTO getCommission(MerchantGoodsVo goodsInfo, Long goodsId, Long specsId, Boolean vip) {
        return null;
    }

    @Override
    public GoodsCategoryTypeEnum getType() {
        return GoodsCategoryTypeEnum.DISCOUNT_GROUP;
    }
}
