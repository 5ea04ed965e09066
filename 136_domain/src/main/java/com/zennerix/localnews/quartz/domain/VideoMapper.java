/*
 * MyBatis mapper for video rows keyed by a Long id. Which columns the Selective variants write is
 * set by the mapped SQL.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.Video;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoMapper {
    int deleteByPrimaryKey(Long id);

    int insert(Video record);

    int insertSelective(Video record);

    /**
     * Gives null when no row has this id.
     */
    Video selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Video record);

    int updateByPrimaryKey(Video record);
}
