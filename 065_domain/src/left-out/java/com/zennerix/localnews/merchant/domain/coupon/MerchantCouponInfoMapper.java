/*
 * Declares the MyBatis statements for merchant coupon definitions. It inserts and reads
 * MerchantCouponInfoEntity rows, changes their text or status, and lists pages into overview and
 * management DTOs. The SQL sits in mapped statements that are bound by method name, so each
 * signature here must match its statement id and parameter names.
 */
package com.zennerix.localnews.merchant.domain.coupon;

import com.zennerix.localnews.merchant.dto.coupon.ManageCouponItemDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponOverviewDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponInfoEntity;
import com.zennerix.localnews.merchant.param.coupon.ManageCouponQueryParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponStatusPageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantCouponInfoMapper {

    int insert(MerchantCouponInfoEntity couponInfo);

    int updateTextInfo(MerchantCouponInfoEntity update);

    MerchantCouponInfoEntity selectByPrimaryKey(Long id);

    List<MerchantCouponInfoEntity> getMerchantUsableCoupon(@Param("merchantId") Long merchantId,
                                                           @Param("status") Integer status);

    List<MerchantCouponOverviewDTO> queryByPage(MerchantCouponStatusPageParam param);

    int updateStatus(@Param("couponId") Long couponId,
                     @Param("status") Integer status);

    List<ManageCouponItemDTO> queryCouponByPage(ManageCouponQueryParam param);

    //获取商户所有优惠券列表
    List<MerchantCouponInfoEntity> getCouponListByMerchantId(@Param("merchantId") Long merchantId);
}
