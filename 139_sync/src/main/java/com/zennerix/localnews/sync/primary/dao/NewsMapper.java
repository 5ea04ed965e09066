package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.business.NewsCommentStatistic;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Mapper for the main news table.
 */
@Mapper
public interface NewsMapper {
    /**
     * Returns the affected row count.
     */
    int save(News localnews);

    /**
     * 判断资讯是否存在
     * @param id 资讯id
     * @return 1 存在 0 不存在
     */
    int exists(Long id);

    int deleteById(Long id);

    /**
     * 根据资讯id更新状态
     *
     * @param id     资讯id
     * @param status 状态
     */
    int updateStatusById(@Param("id") Long id, @Param("status") Byte status);

    /**
     * 查询已删除、准备删除、更新资讯
     */
    List<News> listNews(@Param("startLimit") long startLimit, @Param("status") Byte status);

    /**
     * Returns null when no row has the id.
     */
    News selectByPrimaryKey(Long id);

    /**
     * Selective update: null fields on the record are meant to be left unchanged.
     */
    int updateByPrimaryKeySelective(News record);

    /**
     * 修改资讯状态
     * @param news
     */
    int updateStatusByPrimaryKeySelective(News news);

    /**
     * 更新统计数据（浏览量，点赞量，评论量）
     * @param newsStatistics
     */
    int updateStatisticByPrimaryKeySelective(NewsStatistics newsStatistics);


    /**
     * No arguments; the time window is decided in the SQL.
     */
    List<Long> getNewsIdByIssueTime();

    int updateNewsCommentById(NewsCommentStatistic build);

    /** Number of all news rows. */
    int selectAllCount();

    /** All news rows with their content (paged by PageHelper). */
    List<News> queryAllByPageSize();

    /** Number of the crawled news rows. */
    int selectCount();

    /** Crawled news rows (paged by PageHelper). */
    List<News> queryByPageSize();

    /** Number of the official-account news rows. */
    int selectMpCount();

    /** Official-account news rows (paged by PageHelper). */
    List<News> queryMpByPageSize();
}
