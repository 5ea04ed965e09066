/*
 * MyBatis mapper for per-order profit rows. It inserts them, reads an order's profit lines as
 * OrderInfoForQuartz by order number, and changes their status or freeze flag. updateProfitFreeze
 * returns the updated row count: 0 means the id was missing or its freeze value was no longer
 * oldFreeze, which lets concurrent callers detect that they lost the race.
 */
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

    /**
     * 用户未失效的待升级（冻结）佣金
     */
    List<OrderProfit> getWaitUpProfit(@Param("userId") Long userId, @Param("freeze") Byte freeze,
                                      @Param("invalidStatus") Integer invalidStatus);

    /**
     * 变更佣金的冻结状态，只在冻结状态仍为 oldFreeze 时变更
     */
    int updateProfitFreeze(@Param("id") Long id, @Param("oldFreeze") Byte oldFreeze, @Param("freeze") Byte freeze);
}
