/*
 * MyBatis mapper for scheduled news tasks. It clears and batch-loads search words, lists news by
 * status, and updates status or display level per id. It also reads notice recommendations per
 * area and hot items per show level.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.News;
import com.zennerix.localnews.quartz.vo.NewsSearchWordBean;
import com.zennerix.localnews.quartz.vo.RecommendNewsBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsQuartzMapper {
    void delete();

    /**
     * The list is bound under the name list, so the mapped SQL iterates it by that name.
     */
    void insertBatch(@Param("list") List<NewsSearchWordBean> list);

    List<RecommendNewsBean> noticeRecommendNewsList(Long areaId);

    List<News> listForPublish(@Param("status") Byte status);

    /**
     * Returns the affected row count, so zero means no row matched the id.
     */
    Integer updateStatusById(@Param("id") Long id, @Param("status") Byte status);

    Integer updateLevelById(@Param("id") Long id, @Param("showLevel") Integer showLevel, @Param("showLevelDetail") String showLevelDetail);

    List<News> getExpireHotList(@Param("showLevel") Integer showLevel);


}
