/*
 * MyBatis mapper over user cash flow records: it adds one flow, sums a user's flows of one type
 * and pages flow entries for a query param.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.localnews.user.param.AccountCashFlowPageParam;
import com.zennerix.localnews.user.vo.CashFlow;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The cash flows of the user accounts (user_cash_flow).
 */
@Mapper
public interface CashFlowMapper {

    int addCashFlow(CashFlow cashFlow);

    /**
     * The sum comes back as a BigDecimal, so money keeps its exact scale.
     */
    BigDecimal sumByType(@Param("userId") Long userId, @Param("type") String type);

    List<AccountCashFlowDTO> queryCashByPage(AccountCashFlowPageParam param);
}
