/*
 * Picks the commission calculation for a goods category. At construction, each
 * GoodsCommissionStrategy bean is indexed by its own getType value. getCommission then forwards
 * the goods data to the strategy keyed by the given category.
 */
package com.zennerix.localnews.merchant.service.goods.commission.strategy;

import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;

import java.util.EnumMap;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 根据商品分类类型选择对应的分佣策略
 **/
@Component
public class GoodsCommissionContextProcess {

    private EnumMap<GoodsCategoryTypeEnum, GoodsCommissionStrategy> strategyMap = new EnumMap<GoodsCategoryTypeEnum, GoodsCommissionStrategy>(GoodsCategoryTypeEnum.class);

    /**
     * Spring supplies every GoodsCommissionStrategy bean in this list; if two report the same
     * type, the later put replaces the earlier one.
     */
    public GoodsCommissionContextProcess(final List<GoodsCommissionStrategy> strategies) {
        strategies.forEach(strategy -> strategyMap.put(strategy.getType(), strategy));
    }

    public GoodsCommissionDTO getCommission(MerchantGoodsVo goodsInfo, Long goodsId, Long specsId, Boolean vip, GoodsCategoryTypeEnum goodsCategoryTypeEnum) {
        GoodsCommissionStrategy strategy = strategyMap.get(goodsCategoryTypeEnum);

        return strategy.getCommission(goodsInfo, goodsId, specsId, vip);
    }
}
