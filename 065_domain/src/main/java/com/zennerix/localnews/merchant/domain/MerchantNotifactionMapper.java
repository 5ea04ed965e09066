/*
 * Lists notification rows by merchant id and inserts new ones selectively through MyBatis.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.vo.MerchantNotifactionVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantNotifactionMapper {
    List<MerchantNotifactionVo> queryByMerchantId(@Param("merchantId") Long merchantId);

    int insertSelective(MerchantNotifactionVo notifactionVo);
}
