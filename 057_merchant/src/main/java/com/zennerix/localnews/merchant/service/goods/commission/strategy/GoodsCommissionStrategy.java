/*
 * Contract each commission strategy fulfils: getType names the category it serves, which the
 * selector uses as its map key, and getCommission builds the commission breakdown.
 */
package com.zennerix.localnews.merchant.service.goods.commission.strategy;

import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;

public interface GoodsCommissionStrategy {

    GoodsCommissionDTO getCommission(MerchantGoodsVo goodsInfo, Long goodsId, Long specsId, Boolean vip);

    GoodsCategoryTypeEnum getType();
}
