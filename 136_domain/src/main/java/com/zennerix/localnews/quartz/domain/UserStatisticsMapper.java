/*
 * MyBatis mapper for user registration and VIP statistics: one total over a String time window,
 * and per-day counts over a Date window, with each row returned as a map.
 */
package com.zennerix.localnews.quartz.domain;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserStatisticsMapper {

	/**某一时间段注册人数*/
	int countRegUser(@Param("startTime") String startTime, @Param("endTime") String endTime);

	/**每天注册用户数*/
	List<Map<String, Integer>> regUser(@Param("startTime") Date startTime, @Param("endTime") Date endTime);
	
	/**每日VIP用户数*/
	List<Map<String, Integer>> vipUser(@Param("startTime") Date startTime, @Param("endTime") Date endTime);
	
}
