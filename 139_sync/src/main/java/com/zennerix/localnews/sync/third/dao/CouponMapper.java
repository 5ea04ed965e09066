/*
 * MyBatis mapper with key-based create, read, update and delete on Coupon, plus an existence
 * check.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.local.Coupon;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CouponMapper {
    int deleteByPrimaryKey(Long id);

    int insert(Coupon record);

    int insertSelective(Coupon record);

    Coupon selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Coupon record);

    int updateByPrimaryKey(Coupon record);

    /**
     * Returns an int rather than a boolean, so callers read the number to decide whether the id is
     * present.
     */
    int exists(Long id);
}
