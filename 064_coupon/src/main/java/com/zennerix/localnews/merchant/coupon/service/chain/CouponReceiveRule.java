/*
 * Defines one check on a coupon receive request; a non-successful Message rejects it, and its
 * order comes from CouponReceiveRuleChain's class table.
 */
package com.zennerix.localnews.merchant.coupon.service.chain;

import com.zennerix.newidea.component.vo.Message;

import org.springframework.core.Ordered;

/**
 * 优惠券领取校验规则，执行顺序由 {@link CouponReceiveRuleChain} 决定
 */
public interface CouponReceiveRule extends Ordered {

	Message execute(ReceiveContext context);

	@Override
	default int getOrder() {
		return CouponReceiveRuleChain.getOrder(this);
	}
}
