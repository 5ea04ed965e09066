/*
 * Inserts merchant operation log rows selectively and reads them back by id or by merchant id and
 * type.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.vo.MerchantOperationLog;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantOperationLogMapper {
    int insertSelective(MerchantOperationLog record);
    MerchantOperationLog selectByPrimaryKey(Long id);

    /**
     * merchantId and type are bound by name. No matches give an empty list.
     */
    List<MerchantOperationLog> selectByMerchantId(@Param("merchantId") Long merchantId, @Param("type")Integer type);
}
