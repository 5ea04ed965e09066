/*
 * MyBatis mapper for local persistent recommendation rows. It inserts rows and deletes them by
 * news id, by a model's fields, or by a province plus a limit time. Its records use the shared
 * NewsRecommended type.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsRecommended;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 本地常规资讯推荐 mapper
 */
@Mapper
public interface LocalnewsPersistentRecommendedMapper {

    /**
     * The int returned is the number of inserted rows.
     */
    int insert (NewsRecommended localnewsPersistentRecommended);

    /**
     * Bound under the key "newsId". It returns how many rows were deleted, which is 0 if none
     * matched.
     */
    int deleteByNewsId (@Param("newsId") Long newsId);

    /**
     * 根据 资讯id，城市id，省级id 删除
     * @param localnewsPersistentRecommended     本地资讯推荐
     */
    int deleteByModel(NewsRecommended localnewsPersistentRecommended);

    /**
     * 删除过期数据
     * @param limitTime
     * @return
     */
    int deleteByLimitTime(@Param("province") Long province, @Param("limitTime") Date limitTime);
}
