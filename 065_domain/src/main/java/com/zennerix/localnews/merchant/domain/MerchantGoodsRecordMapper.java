/*
 * Maps goods record rows, carried as MerchantGoodsRecordVO, through MyBatis with id-keyed delete,
 * selective insert, read and selective update.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.vo.MerchantGoodsRecordVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MerchantGoodsRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(MerchantGoodsRecordVO record);

    MerchantGoodsRecordVO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantGoodsRecordVO record);


}
