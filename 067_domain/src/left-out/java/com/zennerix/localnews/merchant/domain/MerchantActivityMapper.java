/*
 * Declares MyBatis operations on merchant advert records. One query lists records for a merchant
 * id, and the update and save calls take that same value object and return an int row count.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchants.vo.MerchantAdvertInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantActivityMapper {

    /**
     * 通过商家id获取最新活动
     *
     * @param merchantId
     * @return
     */
    List<MerchantAdvertInfoVo> selectByMerchantId(@Param("merchantId") Long merchantId);


    /**
     * 修改广告信息
     *
     * @param record
     * @return
     */
    int updateMerchantAdvert(MerchantAdvertInfoVo record);

    /**
     * 保存
     *
     * @param record
     * @return
     */
    int save(MerchantAdvertInfoVo record);
}
