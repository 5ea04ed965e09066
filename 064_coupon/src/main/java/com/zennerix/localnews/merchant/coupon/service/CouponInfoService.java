/*
 * Declares coupon definition management for two callers: merchant-side operations and
 * management-backend variants that take their own param and DTO types. The merchant-side
 * operations are create, page query, status change, disable, and listing in-use coupons by
 * merchant. Write operations return a Message result. Reads return an entity, DTOs, PageWarper
 * pages, or a list of Tuple values for the status options.
 */
package com.zennerix.localnews.merchant.coupon.service;

import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.ManageCouponDetailDTO;
import com.zennerix.localnews.merchant.dto.coupon.ManageCouponItemDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponOverviewDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponUsableDTO;
import com.zennerix.localnews.user.vo.Tuple;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponInfoEntity;
import com.zennerix.localnews.merchant.param.coupon.ManageCouponCreateParam;
import com.zennerix.localnews.merchant.param.coupon.ManageCouponQueryParam;
import com.zennerix.localnews.merchant.param.coupon.ManageCouponStatusParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponCreateParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponStatusPageParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * There are two status entry points: changeStatus takes a coupon id and a CouponStatusEnum
 * directly, and changeStatusWithManage takes a ManageCouponStatusParam. getCouponDetail returns
 * the MerchantCouponInfoEntity, and loadCouponInfo returns the CouponInfoDTO that
 * CouponPushService reads merchant ids, names, type and discount from.
 */
public interface CouponInfoService {

    /**
     * 创建优惠券
     */
    Message createCoupon(MerchantCouponCreateParam param);

    /**
     * 创建优惠券[在管理后台]
     */
    Message saveCouponWithManage(ManageCouponCreateParam param);

    /**
     * 获取优惠券
     */
    MerchantCouponInfoEntity getCouponDetail(Long id);

    /**
     * 分页查询优惠券
     */
    PageWarper<MerchantCouponOverviewDTO> query(MerchantCouponStatusPageParam param);

    /**
     * 修改优惠券状态
     */
    Message changeStatus(Long couponId, CouponStatusEnum couponStatus);

    /**
     * 修改优惠券状态[管理后台]
     */
    Message changeStatusWithManage(ManageCouponStatusParam param);

    /**
     * 获取优惠券基本信息
     */
    CouponInfoDTO loadCouponInfo(Long couponId);

    /**
     * 获取后台优惠券详情信息
     */
    ManageCouponDetailDTO getCouponDetailWithManage(Long couponId);

    /**
     * 关闭商家优惠券
     */
    Message disable(MerchantCouponParam param);

    /**
     * 后台分页查询
     */
    PageWarper<ManageCouponItemDTO> queryByPage(ManageCouponQueryParam param);

    /**
     * 获取优惠券状态枚举
     */
    List<Tuple> getCouponStatusList();

    /**
     * 根据商家ID查询其使用中的优惠券
     */
    List<MerchantCouponUsableDTO> getCouponListByMerchantId(Long merchantId);
}
