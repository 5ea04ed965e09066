/*
 * MyBatis mapper for daily recommendation rows. It inserts rows, deletes them by news id, and
 * finds them either by news id alone or by the fields of a model record.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsRecommended;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 资讯 每日推荐 mapper
 */
@Mapper
public interface NewsRecommendedMapper {

    int insert (NewsRecommended newsRecommended);

    int deleteByNewsId (@Param("newsId") Long newsId);

    /**
     * Returns a list, so one news id can map to several recommendation rows. An empty list means
     * there are none.
     */
    List<NewsRecommended> selectByNewsId (Long newsId);

    /**
     * 根据资讯id 和城市查询
     * @param newsRecommended
     * @return
     */
    List<NewsRecommended> selectByModel (NewsRecommended newsRecommended);
}
