/*
 * MyBatis mapper for video blacklist rows keyed by a Long id. Insert, update and delete return
 * affected row counts.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.VideoBlack;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoBlackMapper {
    int deleteByPrimaryKey(Long id);

    int insert(VideoBlack record);

    int insertSelective(VideoBlack record);

    /**
     * Gives null when no row has this id.
     */
    VideoBlack selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(VideoBlack record);

    int updateByPrimaryKey(VideoBlack record);
}
