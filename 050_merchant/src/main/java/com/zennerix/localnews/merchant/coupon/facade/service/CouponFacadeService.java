package com.zennerix.localnews.merchant.coupon.facade.service;

import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponOverviewDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponInfoEntity;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponStatusPageParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * C端用户-相关接口
 **/
public interface CouponFacadeService {

    /**
     * 分页查询优惠卷
     */
    PageWarper<MerchantCouponOverviewDTO> query(MerchantCouponStatusPageParam param);

    /**
     * 获取优惠券内容
     */
    MerchantCouponInfoEntity getCouponDetail(Long couponId);
}
