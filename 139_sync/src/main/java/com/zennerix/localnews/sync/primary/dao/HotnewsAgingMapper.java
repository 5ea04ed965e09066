/*
 * MyBatis mapper for the hot-news aging table. It saves a row, deletes one by id, and updates a
 * row's statistics from a NewsStatistics record.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.HotnewsAging;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HotnewsAgingMapper {

    int save(HotnewsAging hotnewsAging);

    int deleteById(Long id);

    int updateStatisticByPrimaryKeySelective(NewsStatistics newsStatistics);
}
