/*
 * MyBatis mapper for hot-news recommendation rows: it inserts a recommendation and deletes rows by
 * news id.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsRecommended;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 本地热榜资讯推荐 mapper
 */
@Mapper
public interface HotnewsAgingRecommendedMapper {

    int insert (NewsRecommended hotnewsPersistentRecommended);

    /**
     * The news id is bound under the key "newsId". The int result counts the deleted rows, so 0
     * means no row matched.
     */
    int deleteByNewsId (@Param("newsId") Long newsId);
}
