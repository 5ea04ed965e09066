/*
 * Grants one cash coupon to one user in two steps. Missing amounts are first filled from
 * configured defaults, and a hidden single-piece cash coupon is created through the coupon info
 * service. The user coupon service then receives that coupon for the target user. A failed
 * creation is signalled by id 0, which ends the flow before any receive is attempted.
 */
package com.zennerix.localnews.merchant.coupon.service.impl;

import com.zennerix.localnews.merchant.coupon.config.CouponProperties;
import com.zennerix.localnews.merchant.coupon.emnus.CouponDisplayLevelEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponSourceEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponTypeEnum;
import com.zennerix.localnews.merchant.coupon.service.CashCouponService;
import com.zennerix.localnews.merchant.coupon.service.CouponInfoService;
import com.zennerix.localnews.merchant.coupon.service.UserCouponService;
import com.zennerix.localnews.merchant.param.coupon.CashCouponGrantParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponCreateParam;
import com.zennerix.localnews.merchant.param.coupon.UserReceiveCouponParam;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 现金优惠劵
 *
 */
@Service
public class CashCouponServiceImpl implements CashCouponService {

	private static final Logger log = LoggerFactory.getLogger(CashCouponServiceImpl.class);

	private final CouponInfoService couponInfoService;

	private final UserCouponService userCouponService;

	private final SequenceCreater sequenceCreater;

	private final CouponProperties couponProperties;

	@Autowired
	public CashCouponServiceImpl(CouponInfoService couponInfoService, UserCouponService userCouponService,
								 SequenceCreater sequenceCreater, CouponProperties couponProperties) {

		this.couponInfoService = couponInfoService;
		this.userCouponService = userCouponService;
		this.sequenceCreater = sequenceCreater;
		this.couponProperties = couponProperties;
	}


	@Override
	public Message grantCashCoupon(CashCouponGrantParam param) {

		// Both the discount and the cap fall back to the same configured default, so a request
		// with neither ends up with equal amount and max amount.
		if (null == param.getAmount()) {
			param.setAmount(couponProperties.getDefaultCashDiscount());
		}
		if (null == param.getMaxAmount()) {
			param.setMaxAmount(couponProperties.getDefaultCashDiscount());
		}
		// createCashCoupon returns 0 rather than null on failure, and the check below depends on
		// that.
		Long couponId = createCashCoupon(param);
		//创建共劵失败
		if (couponId == 0) {
			log.info("授予用户优惠券失败，请求参数：{}", param);
			return Message.build(false, "授予优惠券失败");
		}
		return addUserCoupon(param, couponId);
	}

	private Message addUserCoupon(CashCouponGrantParam param, Long couponId) {
		// The receive request uses follow=false, which matches the coupon created below with no
		// follow condition.
		UserReceiveCouponParam receiveCouponParam = new UserReceiveCouponParam();
		receiveCouponParam.setCouponId(couponId);
		receiveCouponParam.setFollow(false);
		receiveCouponParam.setUserId(param.getTargetUserId());
		return userCouponService.execReceiveCoupon(receiveCouponParam);
	}

	private Long createCashCoupon(CashCouponGrantParam param) {
		MerchantCouponCreateParam createParam = new MerchantCouponCreateParam();
		// The id is drawn here, before creation, because the create call only reports success or
		// failure and this id is what gets returned.
		createParam.setCouponId(sequenceCreater.nextLongId());
		createParam.setConditionAmount(param.getConditionAmount());
		createParam.setConditionFollow(false);
		createParam.setDiscountAmount(param.getAmount());
		createParam.setTotalAmount(param.getMaxAmount());
		// The per-user maximum and the total stock are both 1, so the coupon is sized for this
		// single grant.
		createParam.setMaxNum(1);
		createParam.setTotalQuantity(1);
		createParam.setUsableStartDate(param.getUsableStartTime());
		createParam.setUsableEndDate(param.getUsableEndTime());
		// Display is fixed to HIDE, so the MERCHANT default that saveCoupon applies to a null
		// display never takes effect here.
		createParam.setDisplay(CouponDisplayLevelEnum.HIDE.getCode());
		// When the caller supplies a source, it is copied; otherwise TEST is used.
		if (null == param.getCouponSource()) {
			createParam.setSource(CouponSourceEnum.TEST.getCode());
		} else {
			createParam.setSource(param.getCouponSource());
		}
		createParam.setType(CouponTypeEnum.CASH_COUPON.getCode());
		// The creator user id is set to -1 instead of a real user id.
		createParam.setUserId(-1L);
		createParam.setMerchantId(param.getMerchantId());
		// createCoupon locks on the merchant id, so a concurrent create for the same merchant
		// returns a failure message and this method returns 0.
		Message message = couponInfoService.createCoupon(createParam);
		if (!message.isSuccess()) {
			return 0L;
		}
		return createParam.getCouponId();
	}


}
