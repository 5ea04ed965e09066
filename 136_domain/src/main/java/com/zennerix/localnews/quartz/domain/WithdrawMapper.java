/*
 * MyBatis mapper over withdrawal flows: it lists them as WithdrawFlow rows and, for a time window
 * passed as strings, sums all and successful amounts and counts withdrawing users.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.WithdrawFlow;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WithdrawMapper {

	/**查询提现流水*/
	List<WithdrawFlow> queryWithdraw();

	/**提现总数*/
	BigDecimal countWithdrawAmount(@Param("startTime") String startTime, @Param("endTime") String endTime);
	
	/**成功提现总数*/
	BigDecimal countSuccessWithdrawAmount(@Param("startTime") String startTime, @Param("endTime") String endTime);
	
	/**提现人数*/
	int countNumber(@Param("startTime") String startTime, @Param("endTime") String endTime);

}
