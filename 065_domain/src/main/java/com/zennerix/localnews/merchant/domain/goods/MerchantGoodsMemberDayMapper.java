/*
 * MyBatis access to goods member-day rows. It offers primary-key CRUD plus listing and deleting
 * every row that belongs to one goods id.
 */
package com.zennerix.localnews.merchant.domain.goods;

import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsMemberDayEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantGoodsMemberDayMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantGoodsMemberDayEntity record);

    int insertSelective(MerchantGoodsMemberDayEntity record);

    MerchantGoodsMemberDayEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantGoodsMemberDayEntity record);

    int updateByPrimaryKey(MerchantGoodsMemberDayEntity record);

    List<MerchantGoodsMemberDayEntity> getListByGoodsId(@Param("goodsId") Long goodsId);

    /**
     * This returns the number of rows removed for the goods id, which is zero when none exist.
     */
    int deleteByGoodsId(@Param("goodsId") Long goodsId);
}
