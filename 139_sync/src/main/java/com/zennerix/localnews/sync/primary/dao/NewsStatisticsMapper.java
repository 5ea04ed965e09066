/*
 * MyBatis mapper for accumulated news statistics: it saves a row, deletes rows by news id, and
 * lists every row.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsStatisticsMapper {

    int save(NewsStatistics newsStatistics);

    /**
     * Takes a news id rather than a row id. The int result counts the deleted rows.
     */
    int deleteByNewsId(Long id);

    /**
     * All accumulated statistics rows.
     */
    java.util.List<NewsStatistics> listAll();
}
