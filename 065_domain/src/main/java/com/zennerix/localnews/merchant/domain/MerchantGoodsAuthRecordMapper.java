/*
 * Maps goods auth records, carried as MerchantGoodsAuthRecordVo, through MyBatis with id-keyed
 * delete, selective insert, read and selective update.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.vo.MerchantGoodsAuthRecordVo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MerchantGoodsAuthRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(MerchantGoodsAuthRecordVo record);

    MerchantGoodsAuthRecordVo selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantGoodsAuthRecordVo record);
}
