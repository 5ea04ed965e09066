/*
 * Declares the MyBatis statements for coupon records held by users. Records are found by id or by
 * code, and are inserted, updated singly or in batch, and read as entities or as detail,
 * recommendation and reminder DTOs. Callers pass status as plain Integer codes, so this interface
 * fixes no status values itself.
 */
package com.zennerix.localnews.merchant.domain.coupon;

import com.zennerix.localnews.merchant.dto.coupon.UserCouponDetailDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponReminderDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserRecommendCouponDetailDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponReceiveRecordEntity;
import com.zennerix.localnews.merchant.param.coupon.UserCouponStatusPageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantCouponReceiveRecordMapper {

    /**
     * MyBatis returns the affected row count for each int-returning write here, so a result of 0
     * means nothing was written or matched.
     */
    int insert(MerchantCouponReceiveRecordEntity entity);

    int updateStatus(@Param("userCouponId") Long userCouponId,
                     @Param("status") Integer status);

    int updateExtendInfo(MerchantCouponReceiveRecordEntity couponReceiveRecord);

    int batchUpdateStatus(@Param("couponId") Long couponId,
                          @Param("targetStatus") Integer targetStatus,
                          @Param("currentStatus") Integer currentStatus,
                          @Param("batchId") Long batchId);

    MerchantCouponReceiveRecordEntity selectByPrimaryKey(Long id);


    MerchantCouponReceiveRecordEntity selectByCode(String code);

    List<MerchantCouponReceiveRecordEntity> getUserUsableCoupon(@Param("userId") Long userId,
                                                                @Param("couponId") Long couponId,
                                                                @Param("usableStatus") Integer usableStatus);

    /**
     * Unlike getUserUsableCoupon, this takes a merchant id and a type in place of a coupon id. It
     * maps rows into UserRecommendCouponDetailDTO instead of entities.
     */
    List<UserRecommendCouponDetailDTO> getUserUsableCouponWithType(@Param("userId") Long userId,
                                                                   @Param("merchantId") Long merchantId,
                                                                   @Param("type") Integer type,
                                                                   @Param("usableStatus") Integer usableStatus);

    List<UserCouponDetailDTO> getUserCouponByPage(UserCouponStatusPageParam param);

    /**
     * 根据过期时间获取会员优惠券
     *
     * @param start  开始下标
     * @param limit  条数
     * @param status 优惠券可用状态
     * @param days   查询以当日为中心，前后移动days天的时间范围
     */
    List<UserCouponReminderDTO> getReminderUserCoupon(@Param("start") Integer start, @Param("limit") Integer limit,
                                                      @Param("status") Integer status, @Param("days") Integer days);

}
