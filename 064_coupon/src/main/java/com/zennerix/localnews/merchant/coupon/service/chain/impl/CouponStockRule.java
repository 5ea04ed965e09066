/*
 * Rejects the receive when the coupon's remaining quantity in the context is zero or below; it is
 * the first rule the chain runs.
 */
package com.zennerix.localnews.merchant.coupon.service.chain.impl;

import com.zennerix.localnews.merchant.coupon.constant.CouponMsgConstant;
import com.zennerix.localnews.merchant.coupon.service.chain.CouponReceiveRule;
import com.zennerix.localnews.merchant.coupon.service.chain.ReceiveContext;
import com.zennerix.newidea.component.apollo.i18n.MessageHelper;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

/**
 * 优惠券库存判断
 */
@Component
public class CouponStockRule implements CouponReceiveRule {

	@Override
	public Message execute(ReceiveContext context) {
		// A quantity of 1 passes and 0 fails; the check only reads the context and reserves no
		// stock.
		if (context.getCouponInfo().getRemainingQuantity() <= 0) {
			return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.STOCK_EMPTY, "库存不足"));
		}
		return Message.build();
	}
}
