/*
 * MyBatis mapper that saves a recommended-activity record linking a user id to an activity id.
 */
package com.zennerix.localnews.news.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MarketingActivitiesRecommendedMapper {

    Integer save(@Param("userId") Long userId, @Param("activityId")Long activityId);
}
