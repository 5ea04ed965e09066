/*
 * MyBatis mapper with one call that records a recommendation for a single news id.
 */
package com.zennerix.localnews.message.dal;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsStatisticsConsumeMapper {
    int recommended(Long newsId);
}
