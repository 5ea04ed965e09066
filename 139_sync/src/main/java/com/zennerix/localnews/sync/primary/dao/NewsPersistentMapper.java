/*
 * MyBatis mapper for the national persistent news table. It saves and deletes rows, updates their
 * statistics, and lists ids before a limit time. It uses the NewsAging record type, like the aging
 * mapper does.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsAging;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsPersistentMapper {

    /**
     * Accepts NewsAging, so the same object can be written to the aging table and to the
     * persistent table.
     */
    int save(NewsAging newsPersistent);

    /**
     * Returns the number of rows deleted for the given id.
     */
    int deleteById(Long id);

    /**
     * 更新统计数据（浏览量，点赞量，评论量）
     * @param newsStatistics
     */
    int updateStatisticByPrimaryKeySelective(NewsStatistics newsStatistics);

    /**
     * 查询 limitTime 之前的数据
     * @param limitTime
     * @return
     */
    List<Long> selectByLimitTime(@Param("limitTime") Date limitTime);
}
