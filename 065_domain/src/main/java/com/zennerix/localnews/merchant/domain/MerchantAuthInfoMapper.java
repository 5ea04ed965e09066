/*
 * Reads merchant auth info by merchant id, one at a time or in a batch, and writes it through a
 * selective insert and a selective update.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.vo.MerchantAuthInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantAuthInfoMapper {
    MerchantAuthInfo selectByMerchantId(Long merchantId);

    /**
     * The list is exposed to the SQL under the name merchantIds.
     */
    List<MerchantAuthInfo> selectByMerchantIds(@Param("merchantIds")List<Long> merchantIds);

    int insertSelective(MerchantAuthInfo merchantAuthInfo);

    int updateByPrimaryKeySelective(MerchantAuthInfo merchantAuthInfo);
}
