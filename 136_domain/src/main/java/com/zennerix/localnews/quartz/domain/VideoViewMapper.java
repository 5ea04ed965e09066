/*
 * MyBatis mapper for video view rows keyed by a Long id. Insert, update and delete return affected
 * row counts.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.VideoView;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoViewMapper {
    int deleteByPrimaryKey(Long id);

    int insert(VideoView record);

    int insertSelective(VideoView record);

    /**
     * Gives null when no row has this id.
     */
    VideoView selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(VideoView record);

    int updateByPrimaryKey(VideoView record);
}
