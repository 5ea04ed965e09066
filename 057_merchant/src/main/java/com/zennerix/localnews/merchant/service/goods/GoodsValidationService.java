package com.zennerix.localnews.merchant.service.goods;

import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsSaveOrUpdateParam;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

/**
 * Checks goods prices and stock before saving, returning a Message rather than throwing.
 */
public interface GoodsValidationService {

    /**
     * 校验权益商品信息
     * @param param
     * @return
     */
    Message judgeMemberDayGoodsValidation(MemberDayGoodsSaveOrUpdateParam param);

    /**
     * 校验权益商品信息 --- 具体判断商品信息
     * @param stock 库存
     * @param price 会员价
     * @param originalPrice 原价
     * @param discountPrice 优惠额度
     * @return
     */
    Message memberDayGoodsInfoCheck(Integer stock, BigDecimal price, BigDecimal originalPrice, BigDecimal discountPrice);

    /**
     * Same check as memberDayGoodsInfoCheck but for ordinary goods, which carry no discount
     * amount.
     */
    Message ordinaryGoodsInfoCheck(Integer stock, BigDecimal price, BigDecimal originalPrice);
}
