/*
 * One kind of goods update: update applies the change and returns the result, and getType gives
 * the key used to pick this strategy.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.edit;

import com.zennerix.localnews.merchant.common.enums.GoodsUpdateTypeEnum;
import com.zennerix.localnews.merchant.service.goods.context.GoodsUpdateContext;
import com.zennerix.newidea.component.vo.Message;

/**
 * 商品保存策略
 */
public interface GoodsUpdateStrategy {

    Message update(GoodsUpdateContext goodsUpdateContext);

    GoodsUpdateTypeEnum getType();
}
