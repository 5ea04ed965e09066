/*
 * MyBatis mapper for MpArticleStatistics rows by Long id. Beside plain CRUD, it has three methods
 * for clicks, shares and active views that each take only the row id.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.MpArticleStatistics;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MpArticleStatisticsMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MpArticleStatistics record);

    int insertSelective(MpArticleStatistics record);

    MpArticleStatistics selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MpArticleStatistics record);

    int updateByPrimaryKey(MpArticleStatistics record);

    int addClicks(Long id);

    int addShares(Long id);

    int addActiveViews(Long id);
}
