package com.zennerix.localnews.merchant.coupon.service;

import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponCheckInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponInfoWithReceiveDTO;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponCheckCodeParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponCheckParam;
import com.zennerix.localnews.merchant.param.coupon.UserMerchantCouponParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * 商家优惠券服务
 *
 */
public interface MerchantCouponService {
    /**
     * 根据推荐商家获取优惠券列表
     *
     * @param param 入参
     * @return 领券信息
     */
    List<UserCouponInfoWithReceiveDTO> getRecommendMerchantCoupons
    (UserMerchantCouponParam param);

    /**
     * 重新计算缓存推荐信息
     *
     * @param merchantId 商户id
     */
    void rebuildRecommend(Long merchantId);

    /**
     * 根据核销码获取核销信息
     *
     * @param param 参数
     * @return 核销信息
     */
    MerchantCouponCheckInfoDTO getCheckInfoByCode(MerchantCouponCheckCodeParam param);

    /**
     * 核销优惠券
     *
     * @param param 参数
     * @return 核销结果
     */
    Message check(MerchantCouponCheckParam param);

}
