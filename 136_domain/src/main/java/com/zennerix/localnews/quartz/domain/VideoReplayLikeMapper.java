/*
 * MyBatis mapper for video like rows keyed by a Long id, with one extra lookup that uses a
 * filled-in example object.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.VideoReplayLike;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoReplayLikeMapper {
    int deleteByPrimaryKey(Long id);

    int insert(VideoReplayLike record);

    int insertSelective(VideoReplayLike record);

    VideoReplayLike selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(VideoReplayLike record);

    int updateByPrimaryKey(VideoReplayLike record);

    /**
     * The mapped SQL decides which fields of the argument are matched. If several rows match,
     * MyBatis throws rather than picking one.
     */
    VideoReplayLike selectByModel(VideoReplayLike videoReplayLike);
}
