/*
 * Binds video reply likes to MyBatis: reads, inserts, updates and deletes by Long id, plus a
 * single-row lookup that takes a whole record as its filter.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.VideoReplyLike;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoReplyLikeMapper {
    int deleteByPrimaryKey(Long id);

    int insert(VideoReplyLike record);

    int insertSelective(VideoReplyLike record);

    VideoReplyLike selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(VideoReplyLike record);

    int updateByPrimaryKey(VideoReplyLike record);

    VideoReplyLike selectByModel(VideoReplyLike record);


}
