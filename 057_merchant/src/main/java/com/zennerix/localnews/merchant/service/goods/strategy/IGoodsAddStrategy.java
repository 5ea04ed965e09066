package com.zennerix.localnews.merchant.service.goods.strategy;

import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.newidea.component.vo.Message;

/**
 * 添加商品的接口
 */
public interface IGoodsAddStrategy {

    /**
     * 添加商品前置处理
     */
    Message beforeAddGoods(GoodsAddContext context);


    /**
     * 添加商品
     */
    Message execute(GoodsAddContext context);

    /**
     * 添加商品后置处理
     */
    Message afterAddGoods(GoodsAddContext context);

    /**
     * 是否匹配
     */
    boolean match(GoodsAddContext context);
}
