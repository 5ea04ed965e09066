package com.zennerix.localnews.merchant.domain.coupon;

import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponStockEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 优惠券库存数据访问层
 */
@Mapper
public interface MerchantCouponStockMapper {

    /**
     * 插入优惠券库存信息
     * @param merchantCouponStock 优惠券库存信息
     * @return 受影响的行数
     */
    int insert(MerchantCouponStockEntity merchantCouponStock);

    /**
     * 根据id查询
     * @param id 主键
     * @return 优惠券库存信息表数据
     *         如果不存在则返回null
     */
    MerchantCouponStockEntity selectByPrimaryKey(Long id);
    
    /**
     * 根据优惠券id查询优惠券的库存信息
     * @param couponId 优惠券id
     * @return 优惠券的库存信息
     *         如果优惠券不存在则返回null
     */
    MerchantCouponStockEntity selectByCouponId(Long couponId);
    
    /**
     * 当优惠券的库存原子减1
     * @param couponId 优惠券id
     * @param version 优惠券库存的版本号
     * @return 受影响的行数
     */
    int decrementQuantity(@Param("id") Long couponId, @Param("version")Long version);
    
    /**
     * 获取剩余库存
     * @param couponId 优惠券id
     * @return 剩余库存
     *         如果没有对应的优惠券数据，则返回null
     *         如果优惠券库存为0，则返回0；否则返回库存数量
     */
    Integer getRemainingQuantity(Long couponId);
}
