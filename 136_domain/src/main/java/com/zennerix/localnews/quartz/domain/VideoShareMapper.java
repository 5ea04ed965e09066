/*
 * MyBatis mapper for video share rows keyed by a Long id. Insert, update and delete return
 * affected row counts.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.VideoShare;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoShareMapper {
    int deleteByPrimaryKey(Long id);

    int insert(VideoShare record);

    int insertSelective(VideoShare record);

    /**
     * Gives null when no row has this id.
     */
    VideoShare selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(VideoShare record);

    int updateByPrimaryKey(VideoShare record);
}
