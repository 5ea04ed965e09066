/*
 * MyBatis mapper for WithdrawFlow records: a per-user lookup of the last withdrawal, insert,
 * update, and a listing. Three aggregates take a startTime and endTime window passed as strings.
 */
package com.zennerix.localnews.payment.domain;

import com.zennerix.localnews.payment.vo.WithdrawFlow;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WithdrawMapper {
    WithdrawFlow getUserLastWithdraw(@Param("userId") Long userId);

    int addWithdrawFlow(WithdrawFlow withdrawFlow);

    int updateWithdrawFlow(WithdrawFlow withdrawFlow);

    List<WithdrawFlow> queryWithdraw();

    BigDecimal countWithdrawAmount(@Param("startTime") String startTime, @Param("endTime") String endTime);

    BigDecimal countSuccessWithdrawAmount(@Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * Counts withdrawals in the window and returns an int, unlike the two amount totals above,
     * which return BigDecimal.
     */
    int countNumber(@Param("startTime") String startTime, @Param("endTime") String endTime);
}
