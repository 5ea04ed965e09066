/*
 * Inserts goods view rows and reads one back by goods id through MyBatis.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantGoodsViewEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MerchantGoodsViewMapper {

    int insert(MerchantGoodsViewEntity record);

    MerchantGoodsViewEntity selectByPrimaryKey(Long goodsId);

}
