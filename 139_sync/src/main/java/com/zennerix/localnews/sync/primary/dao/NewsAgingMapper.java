/*
 * MyBatis mapper for the national aging news table. It saves and deletes rows, updates their
 * statistics, lists ids older than a limit time, and lists up to a given number of ids for a
 * content kind. Unlike the local mappers, it has no province or city argument.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsAging;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsAgingMapper {

    /**
     * Inserts a NewsAging record. The persistent mapper also saves this same type.
     */
    int save(NewsAging newsAging);

    /**
     * Deletes by primary key and returns the number of affected rows.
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

    /**
     * 根据内容类型（图文，视频）查询资讯
     * @param kindId：内容类型
     * @param size：查询数量
     * @return
     */
    List<Long> selectByKindId(@Param("kindId") Long kindId, @Param("size") Integer size);
}
