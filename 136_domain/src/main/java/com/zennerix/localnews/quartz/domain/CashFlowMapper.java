/*
 * MyBatis mapper giving two aggregates over a time window passed as start and end strings: a
 * bounty total as BigDecimal and a participant count.
 */
package com.zennerix.localnews.quartz.domain;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CashFlowMapper {

	/**统计悬赏金额*/
	BigDecimal totalBounty(@Param("startTime") String startTime, @Param("endTime")String endTime);
	
	/**统计参与人数*/
	int countDrawUser(@Param("startTime") String startTime, @Param("endTime") String endTime);

}
