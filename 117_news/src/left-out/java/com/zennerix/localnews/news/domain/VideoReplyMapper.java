/*
 * MyBatis mapper for video replies, with CRUD by primary key, a selective update by user id and a
 * paged list query that returns VideoReplyDto rows.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.dto.VideoReplyDto;
import com.zennerix.localnews.news.param.VideoReplyListQueryParam;
import com.zennerix.localnews.news.vo.VideoReply;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoReplyMapper {
    int deleteByPrimaryKey(Long id);

    int insert(VideoReply record);

    int insertSelective(VideoReply record);

    VideoReply selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(VideoReply record);

    int updateByUserIdSelective(VideoReply record);

    int updateByPrimaryKey(VideoReply record);

    /**
     * The query parameter object is unnamed, so the mapped SQL reads its fields directly.
     */
    List<VideoReplyDto> queryByPageSize (VideoReplyListQueryParam param);
}
