/*
 * Declares the MyBatis statements for merchant orders stored as MerchantOrderInfoEntity. Orders
 * are addressed by primary key or by order number, with full and selective insert and update forms
 * and list queries for the H5 and management views.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantOrderInfoEntity;
import com.zennerix.localnews.merchant.param.MerchantH5OrderParam;
import com.zennerix.localnews.merchant.param.MerchantManageOrderParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantOrderInfoMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantOrderInfoEntity record);

    int insertSelective(MerchantOrderInfoEntity record);

    MerchantOrderInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantOrderInfoEntity record);

    int updateByPrimaryKey(MerchantOrderInfoEntity record);

    MerchantOrderInfoEntity selectByOrderNo(String orderNo);

    int updateByOrderNoSelective(MerchantOrderInfoEntity orderInfoEntity);

    List<MerchantOrderInfoEntity> getListOrder(MerchantH5OrderParam merchantH5OrderParam);

    List<MerchantOrderInfoEntity> getManagePageListOrder(MerchantManageOrderParam param);

    /**
     * Returns an int, not a boolean, so a caller testing whether this user has an order for these
     * goods must compare the result with zero.
     */
    int hasUserOrder(@Param("goodsId") Long goodsId,
                     @Param("userId") Long userId);

}
