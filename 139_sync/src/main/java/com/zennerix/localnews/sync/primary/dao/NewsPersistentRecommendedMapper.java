/*
 * MyBatis mapper for national persistent recommendation rows: it inserts a row, deletes by news
 * id, and deletes rows older than a limit time.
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
public interface NewsPersistentRecommendedMapper {

    int insert (NewsRecommended newsPersistentRecommended);

    int deleteByNewsId (@Param("newsId") Long newsId);

    /**
     * The limit time is the only filter. The int result counts the deleted rows.
     */
    int deleteByLimitTime(@Param("limitTime") Date limitTime);
}
