package com.zennerix.localnews.merchant.domain.coupon;

import com.zennerix.localnews.merchant.dto.coupon.ManageCouponItemDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponOverviewDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponInfoEntity;
import com.zennerix.localnews.merchant.param.coupon.ManageCouponQueryParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponStatusPageParam;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 优惠券信息数据访问层
 */
@Mapper
public interface MerchantCouponInfoMapper {

    /**
     * 插入优惠券信息
     * @param merchantCouponInfoEntity 优惠券实体信息
     * @return 受影响的行数
     */
    int insert(MerchantCouponInfoEntity merchantCouponInfoEntity);

    /**
     * 更新优惠券文本信息: 文本信息/推广信息
     * @param merchantCouponInfoEntity 优惠券实体信息
     * @return 受影响的行数
     */
    int updateTextInfo(MerchantCouponInfoEntity merchantCouponInfoEntity);

    /**
     * 根据id查询优惠券信息
     * @param id 主键
     * @return 优惠券实体信息
     *         如果不存在则返回null
     */
    MerchantCouponInfoEntity selectByPrimaryKey(Long id);
    
    /**
     * 获取商家的可用优惠券列表
     * @param merchantId 商家id
     * @param status 优惠券状态
     * @return 商家的可用优惠券列表
     */
    List<MerchantCouponInfoEntity> getMerchantUsableCoupon(
    		@Param("merchantId") Long merchantId,
    		@Param("status") Integer status);
    
    /**
     * 根据优惠券状态分页获取商家优惠券
     * @param param
     * @return 商家优惠券列表
     */
    List<MerchantCouponOverviewDTO> queryByPage(MerchantCouponStatusPageParam param);

    /**
     * 更新优惠券状态
     * @param couponId 优惠券id
     * @param status 优惠券状态
     * @return 受影响的记录数量
     */
    int updateStatus(@Param("couponId") Long couponId, @Param("status") Integer status);
    
    /**
     * 根据查询参数分页获取商家优惠券
     * @param queryParam
     * @return 商家优惠券列表
     */
    List<ManageCouponItemDTO> queryCouponByPage(ManageCouponQueryParam queryParam);

    /**
     * 获取商家优惠券列表
     * @param id 商家id
     * @return 商家优惠券列表
     */
    List<MerchantCouponInfoEntity> getCouponListByMerchantId(@Param("merchantId") Long id);

    /**
     * 通过状态和日期获取状态设置异常的优惠券的列表
     * @param currStatus 优惠券当前状态
     * @param currDate 当前日期
     * @return 状态设置异常的优惠券的列表
     */
    List<MerchantCouponInfoEntity> getCouponStatusErrorList(
    		@Param("status") Integer currStatus, 
    		@Param("currDate") Date currDate);

    /**
     * 根据当前状态批量更新优惠券的状态
     * @param currStatus 优惠券当前状态
     * @param resultStatus 优惠券状态更新目标的状态
     * @param currDate 当前日期
     */
    void updateCouponUsableStatusToExpire(
    		@Param("currStatus") Integer currStatus, 
            @Param("resultStatus") Integer resultStatus,
            @Param("currDate") Date currDate);
}
