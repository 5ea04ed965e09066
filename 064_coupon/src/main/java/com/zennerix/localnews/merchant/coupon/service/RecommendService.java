/*
 * Declares two recommendation queries over the same BaseMerchantCouponParam: one returns the
 * single coupon with the highest discount, the other the list of coupons usable under that
 * parameter.
 */
package com.zennerix.localnews.merchant.coupon.service;

import com.zennerix.localnews.merchant.dto.coupon.UserRecommendCouponDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserRecommendCouponDetailDTO;
import com.zennerix.localnews.merchant.param.coupon.BaseMerchantCouponParam;

import java.util.List;

public interface RecommendService {

    /**
     * 推荐优惠最高的优惠券
     * @param baseParam  查询参数
     * @return  用户推荐优惠券(最高)
     */
    UserRecommendCouponDTO recommendMaxCoupon(BaseMerchantCouponParam baseParam);

    /**
     * 计算可用的优惠券
     * @param baseParam 查询参数
     * @return 可用券
     */
    List<UserRecommendCouponDetailDTO> recommendCouponList(BaseMerchantCouponParam baseParam);


}
