/*
 * Maps merchant prerogative info through MyBatis: id-keyed reads and writes, a lookup by merchant
 * and prerogative type, and a read plus a batch update for timed-out rows.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantPrerogativeInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantPrerogativeInfoMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantPrerogativeInfoEntity record);

    int insertSelective(MerchantPrerogativeInfoEntity record);

    MerchantPrerogativeInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantPrerogativeInfoEntity record);

    int updateByPrimaryKey(MerchantPrerogativeInfoEntity record);

    MerchantPrerogativeInfoEntity selectByMerchantId(@Param("merchantId") Long merchantId,@Param("prerogativeType") Integer prerogativeType);

    List<MerchantPrerogativeInfoEntity> getTimeoutList();

    int updateTimeoutInfo(List<Long> ids);
}
