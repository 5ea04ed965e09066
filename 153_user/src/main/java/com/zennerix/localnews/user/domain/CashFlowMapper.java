package com.zennerix.localnews.user.domain;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The cash flows of the user accounts (user_cash_flow).
 */
@Mapper
public interface CashFlowMapper {

    int addCashFlow(com.zennerix.localnews.user.vo.CashFlow cashFlow);

    BigDecimal sumByType(@Param("userId") Long userId, @Param("type") String type);

    List<com.zennerix.localnews.user.dto.AccountCashFlowDTO> queryCashByPage(com.zennerix.localnews.user.param.AccountCashFlowPageParam param);
}
