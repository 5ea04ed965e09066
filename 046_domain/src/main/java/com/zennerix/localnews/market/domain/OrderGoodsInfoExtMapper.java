/*
 * MyBatis binds these methods to mapped SQL for order goods extension records: two inserts and one
 * lookup by order number and type.
 */
package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.OrderGoodsInfoExt;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderGoodsInfoExtMapper {

    int insert(OrderGoodsInfoExt orderGoodsInfoExt);

    int insertSelective(OrderGoodsInfoExt orderGoodsInfoExt);

    /**
     * Returns null when no row matches; MyBatis throws if more than one row does.
     */
    OrderGoodsInfoExt getByOrderSnAndType(@Param("orderSn")String orderSn,@Param("type") Integer type);
}
