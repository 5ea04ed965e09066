package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.OrderBaseInfo;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 订单基础信息
 */
@Mapper
public interface OrderBaseInfoExtendMapper {

    int insertSelective(OrderBaseInfo record);

    int updateByPrimaryKeySelective(OrderBaseInfo record);

    /**
     * Sets the order status only while the order still has fromStatus; returns the rows changed.
     */
    int updateOrderStatusFrom(@Param("id") Long id, @Param("fromStatus") Integer fromStatus, @Param("toStatus") Integer toStatus);
}
