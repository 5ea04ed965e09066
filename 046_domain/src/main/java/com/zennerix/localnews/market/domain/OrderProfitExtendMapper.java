package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.OrderInfoForQuartz;
import com.zennerix.localnews.market.model.entity.OrderProfit;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;

/**
 * 订单收益
 */
@Mapper
public interface OrderProfitExtendMapper {

    int insertSelective(OrderProfit record);

    List<OrderInfoForQuartz> getProfitInfo(@Param("orderSn") String orderSn);

    int updateProfitStatus(@Param("orderSn") String orderSn, @Param("status") Integer status);
}
