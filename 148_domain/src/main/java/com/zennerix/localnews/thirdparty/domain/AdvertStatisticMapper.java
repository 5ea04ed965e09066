/*
 * MyBatis interface for AdvertStatistic rows addressed by a Long id: insert, read, update and
 * delete, plus addClicks and addShows calls that take only that id.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.vo.AdvertStatistic;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdvertStatisticMapper {
    int deleteByPrimaryKey(Long id);

    int insert(AdvertStatistic record);

    int insertSelective(AdvertStatistic record);

    AdvertStatistic selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AdvertStatistic record);

    int updateByPrimaryKey(AdvertStatistic record);

    int addClicks(Long id);

    int addShows(Long id);
}
