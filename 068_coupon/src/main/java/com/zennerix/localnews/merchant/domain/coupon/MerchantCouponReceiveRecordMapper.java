package com.zennerix.localnews.merchant.domain.coupon;

import com.zennerix.localnews.merchant.dto.coupon.UserCouponDetailDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponReminderDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserRecommendCouponDetailDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponReceiveRecordEntity;
import com.zennerix.localnews.merchant.param.coupon.UserCouponStatusPageParam;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 优惠券领取记录数据访问层
 */
@Mapper
public interface MerchantCouponReceiveRecordMapper {

    /**
     * 插入优惠券领取记录
     * @param merchantCouponReceiveRecordEntity 优惠券领取记录
     * @return 受影响的行数
     */
    int insert(MerchantCouponReceiveRecordEntity merchantCouponReceiveRecordEntity);

    /**
     * 更新优惠券领取状态
     * @param id 用户优惠券记录的id
     * @param status 优惠券的可用状态
     * @return 受影响的行数
     */
    int updateStatus(@Param("userCouponId") Long id, @Param("status") Integer status);

    /**
     * 根据优惠券领取记录的id更新优惠券的使用信息
     * @param merchantCouponReceiveRecordEntity 优惠券领取记录信息
     * @return 受影响的行数
     */
    int updateExtendInfo(MerchantCouponReceiveRecordEntity merchantCouponReceiveRecordEntity);

    /**
     * 批量更新优惠券的状态
     * @param couponId 优惠券id
     * @param targetStatus 更新目标状态
     * @param currentStatus 优惠券当前状态
     * @param batchId 批次id
     * @return 受影响的行数
     */
    int batchUpdateStatus(
    		@Param("couponId") Long couponId, 
    		@Param("targetStatus") Integer targetStatus,
    		@Param("currentStatus") Integer currentStatus,
    		@Param("batchId") Long batchId);

    /**
     * 根据优惠券领取记录id查询记录
     * @param id 主键id
     * @return 优惠券领取记录
     */
    MerchantCouponReceiveRecordEntity selectByPrimaryKey(Long id);

    /**
     * 根据优惠券编码查询记录
     * @param couponCode 优惠券核销码
     * @return 优惠券领取记录
     */
    MerchantCouponReceiveRecordEntity selectByCode(String couponCode);
    
    /**
     * 根据优惠券id获取用户已领取的优惠券列表
     * @param userId 用户id
     * @param couponId 优惠券id
     * @param status 可用的优惠券状态
     * @return 用户已领取的优惠券列表
     */
    List<MerchantCouponReceiveRecordEntity> getUserUsableCoupon(
    		@Param("userId") Long userId,
    		@Param("couponId") Long couponId,
    		@Param("usableStatus") Integer status);

    /**
     * 根据商家id获取用户已领取的优惠券列表
     * @param userId 用户id
     * @param merchantId 商家id
     * @param type 优惠券满减类型
     * @param usableStatus 优惠券可用状态
     * @return 用户已领取的优惠券列表
     */
    List<UserRecommendCouponDetailDTO> getUserUsableCouponWithType(
    		@Param("userId") Long userId,
            @Param("merchantId") Long merchantId,
            @Param("type") Integer type,
            @Param("usableStatus") Integer usableStatus);

    /**
     * 分页获取用户优惠券信息
     * @param param 分页参数
     * @return 用户优惠券信息列表
     */
    List<UserCouponDetailDTO> getUserCouponByPage(UserCouponStatusPageParam param);

    /**
     * 分页获取需要提醒的用户优惠券
     * @param start 起始位置
     * @param limit 查询数量
     * @param status 优惠券状态
     * @param days 天数
     * @return 需要提醒的用户优惠券列表
     */
    List<UserCouponReminderDTO> getReminderUserCoupon(
    		@Param("start") Integer start,
    		@Param("limit") Integer limit,
            @Param("status") Integer status,
            @Param("days") Integer days);

    /**
     * 批量更新优惠券状态
     * @param currStatus 优惠券当前状态
     * @param resultStatus 优惠券状态更新目标状态
     * @param currDate 当前时间
     */
    void updateCouponUsableStatusToExpire(
    		@Param("currStatus") Integer currStatus, 
            @Param("resultStatus") Integer resultStatus,
            @Param("currDate") Date currDate);
}
