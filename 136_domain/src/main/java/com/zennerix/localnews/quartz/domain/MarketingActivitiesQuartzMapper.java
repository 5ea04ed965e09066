/*
 * MyBatis mapper for marketing activity rows: save, update and load one by id, and list rows for
 * scheduled jobs by a status value.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.MarketingActivities;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 营销活动表
 */
@Mapper
public interface MarketingActivitiesQuartzMapper {

    int save(MarketingActivities marketingActivities);

    int update(MarketingActivities marketingActivities);

    MarketingActivities findById(Long id);

    List<MarketingActivities> listForQuartz(@Param("status") Integer status);


}
