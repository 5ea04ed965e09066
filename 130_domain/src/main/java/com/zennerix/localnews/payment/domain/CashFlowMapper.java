/*
 * MyBatis mapper for cash-flow figures over a time window; both queries take the same startTime
 * and endTime strings.
 */
package com.zennerix.localnews.payment.domain;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CashFlowMapper {

    int countDrawUser(@Param("startTime") String startTime, @Param("endTime") String endTime);

    BigDecimal totalBounty(@Param("startTime") String startTime, @Param("endTime") String endTime);
}
