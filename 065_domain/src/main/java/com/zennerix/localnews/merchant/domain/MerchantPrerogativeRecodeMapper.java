/*
 * Maps merchant prerogative records through MyBatis with id-keyed reads and writes, plus one
 * aggregate lookup by merchant and prerogative type.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantPrerogativeRecodeEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantPrerogativeRecodeMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantPrerogativeRecodeEntity record);

    int insertSelective(MerchantPrerogativeRecodeEntity record);

    MerchantPrerogativeRecodeEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantPrerogativeRecodeEntity record);

    int updateByPrimaryKey(MerchantPrerogativeRecodeEntity record);

    /**
     * Returns an entity rather than a scalar, so the query must yield at most one row, and no row
     * gives null.
     */
    MerchantPrerogativeRecodeEntity getSumPayDeduction(@Param("merchantId") Long merchantId, @Param("prerogativeType") Integer prerogativeType);
}
