/*
 * Sends a goods update to the strategy registered for its update type. The constructor indexes
 * every injected GoodsUpdateStrategy by its getType(), and update looks that strategy up and
 * returns its Message.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.edit;

import com.zennerix.localnews.merchant.common.enums.GoodsUpdateTypeEnum;
import com.zennerix.localnews.merchant.service.goods.context.GoodsUpdateContext;
import com.zennerix.newidea.component.vo.Message;

import java.util.EnumMap;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 商品保存上下文处理器
 *
 */
@Component
public class GoodsUpdateContextProcess {
    private EnumMap<GoodsUpdateTypeEnum, GoodsUpdateStrategy> strategyMap = new EnumMap<>(GoodsUpdateTypeEnum.class);

    public GoodsUpdateContextProcess(List<GoodsUpdateStrategy> goodsUpdateStrategies) {
        // If two strategies report the same type, put replaces the earlier one, so the last one in
        // the list wins.
        goodsUpdateStrategies.forEach(entity->{
            GoodsUpdateStrategy strategy = strategyMap.put(entity.getType(), entity);
        });
    }

    public Message update(GoodsUpdateContext goodsUpdateContext, GoodsUpdateTypeEnum type) {
        // The type must have a registered strategy, because the map returns null for a type it
        // does not hold.
        return strategyMap.get(type).update(goodsUpdateContext);
    }
}
