/*
 * MyBatis mapper for video reply rows keyed by a Long id. Insert, update and delete return
 * affected row counts.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.VideoReply;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoReplyMapper {
    int deleteByPrimaryKey(Long id);

    int insert(VideoReply record);

    int insertSelective(VideoReply record);

    /**
     * Gives null when no row has this id.
     */
    VideoReply selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(VideoReply record);

    int updateByPrimaryKey(VideoReply record);
}
