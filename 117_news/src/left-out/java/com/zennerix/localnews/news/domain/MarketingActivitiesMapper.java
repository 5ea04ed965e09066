/*
 * MyBatis mapper that fetches marketing activities to recommend for a given user and area code.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.MarketingActivities;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MarketingActivitiesMapper {

   List<MarketingActivities> listForRecommend(@Param("userId") Long userId, @Param("areaCode") String areaCode);
}
