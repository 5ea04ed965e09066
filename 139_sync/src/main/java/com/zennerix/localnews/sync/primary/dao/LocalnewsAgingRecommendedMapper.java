/*
 * MyBatis mapper for local aging recommendation rows. It inserts rows and deletes them by news id,
 * by a model's fields, or by a province plus a limit time.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsRecommended;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 本地新闻推荐 mapper
 */
@Mapper
public interface LocalnewsAgingRecommendedMapper {

    /**
     * Takes the NewsRecommended type that the other recommendation mappers also use, so one record
     * shape fills several tables.
     */
    int insert (NewsRecommended localnewsAgingRecommended);

    /**
     * The int result counts the deleted rows, and one news id can remove more than one row.
     */
    int deleteByNewsId (@Param("newsId") Long newsId);

    /**
     * 根据 资讯id，城市id，省级id 删除
     * @param localnewsAgingRecommended     本地资讯推荐
     */
    int deleteByModel(NewsRecommended localnewsAgingRecommended);

    /**
     * 删除过期数据
     * @param limitTime
     * @return
     */
    int deleteByLimitTime(@Param("province") Long province, @Param("limitTime") Date limitTime);
}
