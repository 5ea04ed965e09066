/*
 * Maps merchant exposure records through MyBatis with id-keyed create, read, update and delete.
 * Each write returns its affected row count, and a missing id reads as null.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantExposureRecordEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MerchantExposureRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantExposureRecordEntity record);

    int insertSelective(MerchantExposureRecordEntity record);

    MerchantExposureRecordEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantExposureRecordEntity record);

    int updateByPrimaryKey(MerchantExposureRecordEntity record);
}
