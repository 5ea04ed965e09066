package com.zennerix.localnews.merchant.service.push;

import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;

/**
 * Contract for sending the member-day goods welfare push to local talents; a goods id is pushed at
 * most once, tracked in a Redis set.
 */
public interface PushAppMsgService {

    /**
     * 推送会员日商品福利消息
     *
     * @param extData 会员日商品分类扩展数据（JSON）
     * @param merchantGoodsVo 商品详情
     */
    void pushMemberDayGoodsMsg(String extData, MerchantGoodsVo merchantGoodsVo);
}
