package com.zennerix.localnews.merchant.domain.coupon;

import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponStatisticsEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 商家优惠券统计信息数据访问层
 */
@Mapper
public interface MerchantCouponStatisticsMapper {

    /**
     * 插入优惠券的统计信息
     * @param merchantCouponStatisticsEntity 商家优惠券统计表数据
     * @return 受影响的行数
     */
    int insert(MerchantCouponStatisticsEntity merchantCouponStatisticsEntity);

    /**
     * 根据id查询商家优惠券统计数据
     * @param id 主键id
     * @return 优惠券统计表数据
     *         如果不存在则返回null
     */
    MerchantCouponStatisticsEntity selectByPrimaryKey(Long id);

    /**
     * 根据优惠券id获取优惠券的统计信息
     * @param couponId 优惠券id
     * @return 优惠券统计信息
     *         如果不存在则返回null
     */
    MerchantCouponStatisticsEntity selectByCouponId(Long couponId);

    /**
     * 根据主键更新商家优惠券统计信息
     * @param statisticsEntity
     * @return 影响到的行数
     */
    int updateByPrimaryKeySelective(MerchantCouponStatisticsEntity statisticsEntity);
}
