/*
 * MyBatis mapper for commission orders. It writes OrderCommissionInfo rows and reads them back as
 * CommissionOrderInfo by order number, optionally narrowed by order type. Writes and
 * updateOrderStatus return the affected row count, so 0 means no row matched the order number.
 */
package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderCommissionInfo;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 返佣订单（订单基础信息 + 返佣信息）
 */
@Mapper
public interface OrderCommissionInfoExtendMapper {

    int insertSelective(OrderCommissionInfo record);

    int updateByPrimaryKeySelective(OrderCommissionInfo record);

    CommissionOrderInfo getOrderInfoByOrderSn(@Param("orderSn") String orderSn);

    CommissionOrderInfo selectByOrderSnAndType(@Param("orderSn") String orderSn, @Param("orderType") String orderType);

    int updateOrderStatus(@Param("orderSn") String orderSn, @Param("orderStatus") Integer orderStatus);
}
