/*
 * MyBatis mapper that appends one group-order status history row and returns the inserted count.
 */
package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.OrderGroupHistory;
import org.apache.ibatis.annotations.Mapper;

/**
 * 团购订单状态变更历史
 */
@Mapper
public interface OrderGroupHistoryExtendMapper {

    int insertSelective(OrderGroupHistory record);
}
