/*
 * Maps merchant account rows through MyBatis, keyed by id, with one extra lookup by merchant id.
 * Each write returns the number of rows it affected.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantAccountEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MerchantAccountMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantAccountEntity record);

    int insertSelective(MerchantAccountEntity record);

    MerchantAccountEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantAccountEntity record);

    int updateByPrimaryKey(MerchantAccountEntity record);

    /**
     * This is a single-object result, so MyBatis returns null when no row matches and throws when
     * several rows match.
     */
    MerchantAccountEntity selectByMerchantId(Long merchantId);
}
