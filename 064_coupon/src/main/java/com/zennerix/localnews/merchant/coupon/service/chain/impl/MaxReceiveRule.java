/*
 * Rejects a receive once the user's cached receive total for this coupon reaches the coupon's
 * maxNum, reading the count from the per-user hash that CouponCacheManage keeps.
 */
package com.zennerix.localnews.merchant.coupon.service.chain.impl;

import com.zennerix.localnews.merchant.coupon.constant.CouponMsgConstant;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.localnews.merchant.coupon.service.chain.CouponReceiveRule;
import com.zennerix.localnews.merchant.coupon.service.chain.ReceiveContext;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponCacheDTO;
import com.zennerix.newidea.component.apollo.i18n.MessageHelper;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 用户领取单个优惠券最大限制校验
 */
@Component
public class MaxReceiveRule implements CouponReceiveRule {

	@Resource
	private CouponCacheManage couponCacheManage;

	@Override
	public Message execute(ReceiveContext context) {
		int maxNum = context.getCouponInfo().getMaxNum();
		UserCouponCacheDTO couponCache = couponCacheManage.getUserCouponCache(context.getReceiveCouponParam().getUserId(), context.getCouponInfo().getCouponId());
		// The limit is inclusive: with maxNum 3, a total of 2 passes and 3 fails. On a pass it
		// returns null, which the chain treats as success.
		if (null != couponCache && couponCache.getTotal() >= maxNum) {
			return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.MAX_LIMIT, "超过领取限制"));
		}
		return null;
	}
}
