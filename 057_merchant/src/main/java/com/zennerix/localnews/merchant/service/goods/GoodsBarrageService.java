/*
 * Declares the goods barrage operations: reading a goods item's barrage, recording an order from a
 * payment event, saving a goods view record and trimming view records beyond what is kept.
 */
package com.zennerix.localnews.merchant.service.goods;

import com.zennerix.localnews.merchant.dto.goods.BarrageDTO;
import com.zennerix.localnews.merchant.entity.MerchantGoodsViewEntity;
import com.zennerix.localnews.merchant.events.GoodsOrderPaymentEvent;

public interface GoodsBarrageService {
    /**
     * 获取商品弹幕
     * @param goodsId
     * @return
     */
    BarrageDTO getBarrage(Long goodsId);

    /**
     * 购买商品增加订单
     * @param goodsOrderPaymentEvent
     */
    void addOrder(GoodsOrderPaymentEvent goodsOrderPaymentEvent);

    /**
     * 保存商品浏览记录
     * @param view
     */
    void saveViewRecord(MerchantGoodsViewEntity view);

    /**
     * 清理多余的条目信息
     */
    void clearExtraViewRecord();
}
