/*
 * Binds news reply likes to MyBatis: reads, inserts, updates and deletes of NewsReplayLike by Long
 * id, plus a single-row lookup that takes a whole record as its filter.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.NewsReplayLike;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsReplyLikeMapper {
    int deleteByPrimaryKey(Long id);

    int insert(NewsReplayLike record);

    int insertSelective(NewsReplayLike record);

    NewsReplayLike selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(NewsReplayLike record);

    int updateByPrimaryKey(NewsReplayLike record);

    NewsReplayLike selectByModel(NewsReplayLike record);


}
