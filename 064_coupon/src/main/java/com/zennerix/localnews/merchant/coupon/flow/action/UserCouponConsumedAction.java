/*
 * Spring State Machine action for user coupon transitions that records a coupon being consumed
 * against an order. When the message holds user coupon details, it lowers the user's cached usable
 * count and records a consumption statistic. It then updates the claim record with the use time
 * plus the order number and title. Unlike the verification action, it posts no merchant account
 * entry and sends no notification.
 */
package com.zennerix.localnews.merchant.coupon.flow.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.UserCouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.UserCouponMessageHelper;
import com.zennerix.localnews.merchant.coupon.service.CouponStatisticsService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponReceiveRecordEntity;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.stereotype.Component;

/**
 * 优惠券消耗动作
 *
 */
@Component
public class UserCouponConsumedAction implements Action<UserCouponStatusEnum, UserCouponEventEnum> {

    private static final Logger log = LoggerFactory.getLogger(UserCouponConsumedAction.class);

    private final CouponStatisticsService couponStatisticsService;

    private final CouponCacheManage couponCacheManage;

    private final MerchantCouponReceiveRecordMapper couponReceiveRecordMapper;

    /**
     * This is the only constructor, so Spring injects the three collaborators through it.
     */
    public UserCouponConsumedAction(CouponStatisticsService couponStatisticsService,
                                    CouponCacheManage couponCacheManage,
                                    MerchantCouponReceiveRecordMapper couponReceiveRecordMapper) {
        this.couponStatisticsService = couponStatisticsService;
        this.couponCacheManage = couponCacheManage;
        this.couponReceiveRecordMapper = couponReceiveRecordMapper;
    }

    @Override
    public void execute(StateContext<UserCouponStatusEnum, UserCouponEventEnum> context) {
        UserCouponInfoDTO userCouponInfo = UserCouponMessageHelper.getCouponInfo(context.getMessage());
        // The guard matters here because the JSON serialization runs before the logger is called
        // and would otherwise cost work on every call.
        if (log.isDebugEnabled()) {
            log.debug("用户优惠券信息：{}", JSON.toJSONString(userCouponInfo));
        }
        // A null result from the helper leaves caches, statistics and the claim record untouched.
        if (null != userCouponInfo) {
            //减少可用优惠券缓存
            couponCacheManage.decrementUsable(userCouponInfo.getUserId(), userCouponInfo.getCouponId());
            //记录核销统计
            couponStatisticsService.consumeRecord(userCouponInfo.getCouponId(), userCouponInfo.getUserId());
            //更新核销时间
            MerchantCouponReceiveRecordEntity updateEntity = new MerchantCouponReceiveRecordEntity();
            // Keyed by the user coupon record id. The order fields go out in the same single
            // update as the use time.
            updateEntity.setId(userCouponInfo.getUserCouponId());
            updateEntity.setUseTime(new Date());
            //更新订单信息
            updateEntity.setOrderNo(userCouponInfo.getOrderNo());
            updateEntity.setOrderTitle(userCouponInfo.getOrderTitle());
            couponReceiveRecordMapper.updateExtendInfo(updateEntity);
        }
    }
}
