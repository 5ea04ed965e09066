/*
 * MyBatis mapper for video reply likes, with CRUD by primary key plus a lookup matched against a
 * sample record.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.VideoReplayLike;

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
     * More than one matching row makes MyBatis throw TooManyResultsException, and no match gives
     * null.
     */
    VideoReplayLike selectByModel(VideoReplayLike record);
}
