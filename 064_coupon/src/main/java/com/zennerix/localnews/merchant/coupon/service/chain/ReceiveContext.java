package com.zennerix.localnews.merchant.coupon.service.chain;

import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.param.coupon.UserReceiveCouponParam;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 *
 * 领取优惠券上下文
 */
@Data
@AllArgsConstructor
public class ReceiveContext {

	/**
	 * 领取优惠券信息
	 */
	private UserReceiveCouponParam receiveCouponParam;

	/**
	 * 优惠券信息
	 */
	private CouponInfoDTO couponInfo;

}
