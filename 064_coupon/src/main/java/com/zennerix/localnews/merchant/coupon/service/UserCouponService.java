/*
 * Declares operations on coupons held by users. These cover claiming, the redemption info shown to
 * a user, share data, a cached claim record keyed by user and rule id, paged listing by status,
 * status changes, and finding a user's usable cash coupon. Claiming and single status changes
 * return Message, and execBatchAbandon returns nothing.
 */
package com.zennerix.localnews.merchant.coupon.service;

import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.dto.coupon.CashCouponDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponCacheDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponCheckInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponDetailDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserShareCouponDTO;
import com.zennerix.localnews.merchant.param.coupon.UserCouponCheckParam;
import com.zennerix.localnews.merchant.param.coupon.UserCouponShareParam;
import com.zennerix.localnews.merchant.param.coupon.UserCouponStatusPageParam;
import com.zennerix.localnews.merchant.param.coupon.UserReceiveCouponParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * changeStatus acts on one user coupon id with a UserCouponStatusEnum. execBatchAbandon is keyed
 * by a coupon id instead and receives that coupon's previous CouponStatusEnum, a different enum
 * type.
 */
public interface UserCouponService {
    /**
     * 用户领取优惠券
     */
    Message execReceiveCoupon(UserReceiveCouponParam param);

    /**
     * 获取用户核销信息内容
     */
    UserCouponCheckInfoDTO getUserCouponCheckInfo(UserCouponCheckParam param);


    /**
     * 获取优惠券信息转发数据
     */
    UserShareCouponDTO getCouponShareInfo(UserCouponShareParam param);

    /**
     * 获取用户领券缓存
     */
    UserCouponCacheDTO getUserCouponCache(Long userId, Long ruleId);

    /**
     * 用户分页查询优惠券
     */
    PageWarper<UserCouponDetailDTO> queryUserCouponByPage(UserCouponStatusPageParam param);

    /**
     * 修改用户优惠券状态
     */
    Message changeStatus(Long userCouponId, UserCouponStatusEnum userCouponStatus);

    /**
     *  商家下架优惠券
     */
    void execBatchAbandon(Long couponId, CouponStatusEnum oldStatus);

    /**
     * 获取用户可用现金优惠券
     */
    CashCouponDTO getUsableCashCoupon(Long userId);
}
