package com.zennerix.localnews.merchant.domain.coupon;

import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponStatisticsDateEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 商家优惠券日期统计信息数据访问层
 */
@Mapper
public interface MerchantCouponStatisticsDateMapper {

    /**
     * 插入商家优惠券日期统计信息
     * @param merchantCouponStatisticsDateEntity
     * @return 受影响的行数
     */
    int insert(MerchantCouponStatisticsDateEntity merchantCouponStatisticsDateEntity);

    /**
     * 根据id查询商家优惠券日期统计信息
     * @param id 主键id
     * @return 优惠券日期统计表数据
     *         如果不存在则返回null
     */
    MerchantCouponStatisticsDateEntity selectByPrimaryKey(Long id);

    /**
     * 根据优惠券的id获取优惠券的日期统计信息
     * @param couponId 优惠券id
     * @return 优惠券的日期统计信息列表
     *         如果不存在则返回空List
     */
    List<MerchantCouponStatisticsDateEntity> selectByCouponId(Long couponId);

    /**
     * 根据主键更新商家优惠券日期统计信息
     * @param statisticsDateEntity
     * @return 影响到的行数
     */
    int updateByPrimaryKeySelective(MerchantCouponStatisticsDateEntity statisticsDateEntity);
}
