/*
 * MyBatis mapper over news pool rows keyed by a Long pool id. Besides single-row writes and reads,
 * it trims, counts and recommends through loosely typed Map parameters.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.NewsPool;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsPoolMapper {

    int deleteByPrimaryKey(Long poolId);

    int insert(NewsPool record);

    int insertSelective(NewsPool record);

    NewsPool selectByPrimaryKey(Long poolId);

    int updateByPrimaryKeySelective(NewsPool record);

    int updateByPrimaryKeyWithBLOBs(NewsPool record);

    int updateByPrimaryKey(NewsPool record);

    /**
     * The map's keys must match the names the mapped SQL statement reads. The int result is the
     * affected row count.
     */
    int deleteExcess(Map<String, Object> param);

    int getCount(Map<String, Object> param);

    List<NewsPool> recommendNews(Map<String, Object> param);

    List<Long> listKinds();
}
