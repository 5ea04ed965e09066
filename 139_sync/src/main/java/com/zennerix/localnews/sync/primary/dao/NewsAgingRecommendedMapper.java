/*
 * MyBatis mapper for national aging recommendation rows: it inserts a row, deletes by news id, and
 * deletes rows older than a limit time.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsRecommended;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 中央新闻推荐 mapper
 */
@Mapper
public interface NewsAgingRecommendedMapper {

    int insert (NewsRecommended newsAgingRecommended);

    int deleteByNewsId (@Param("newsId") Long newsId);

    /**
     * Takes only a time and no region argument, and returns the number of rows it deleted.
     */
    int deleteByLimitTime(@Param("limitTime") Date limitTime);
}
