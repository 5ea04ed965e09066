/*
 * Plain MyBatis CRUD for goods-to-area relation rows keyed by a Long id. Each write returns the
 * affected-row count.
 */
package com.zennerix.localnews.merchant.domain.goods;

import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsAreaRelationEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MerchantGoodsAreaRelationMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantGoodsAreaRelationEntity record);

    int insertSelective(MerchantGoodsAreaRelationEntity record);

    MerchantGoodsAreaRelationEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantGoodsAreaRelationEntity record);

    int updateByPrimaryKey(MerchantGoodsAreaRelationEntity record);
}
