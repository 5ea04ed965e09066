/*
 * Accepts a coupon only when its status equals the USABLE code; otherwise it picks a rejection
 * text by status: stock empty, stopped, discarded, expired, or a general not-receivable text for
 * any other value. Every branch passes the same VALID_STATUS key to MessageHelper and differs only
 * in the default text.
 */
package com.zennerix.localnews.merchant.coupon.service.chain.impl;

import com.zennerix.localnews.merchant.coupon.constant.CouponMsgConstant;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.service.chain.CouponReceiveRule;
import com.zennerix.localnews.merchant.coupon.service.chain.ReceiveContext;
import com.zennerix.newidea.component.apollo.i18n.MessageHelper;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 单个优惠券可用校验
 */
@Component
public class CouponStatusRule implements CouponReceiveRule {

	@Override
	public Message execute(ReceiveContext context) {
		// Requires a non-null coupon info in the context; Objects.equals lets a null status be
		// compared without throwing, so it falls to the general text.
		Integer couponStatus = context.getCouponInfo().getStatus();
		if (!Objects.equals(couponStatus, CouponStatusEnum.USABLE.getCode())) {
			if (Objects.equals(couponStatus, CouponStatusEnum.STOCK_EMPTY.getCode())) {
				return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.VALID_STATUS, "优惠券已抢光"));
			} else if (Objects.equals(couponStatus, CouponStatusEnum.STOPPED.getCode())) {
				return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.VALID_STATUS, "优惠券已停用"));
			} else if (Objects.equals(couponStatus, CouponStatusEnum.DISCARD.getCode())) {
				return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.VALID_STATUS, "优惠券已作废"));
			} else if (Objects.equals(couponStatus, CouponStatusEnum.EXPIRED.getCode())) {
				return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.VALID_STATUS, "优惠券已过期"));
			} else {
				return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.VALID_STATUS, "当前优惠券不可领取"));
			}
		}
		return Message.build();
	}
}
