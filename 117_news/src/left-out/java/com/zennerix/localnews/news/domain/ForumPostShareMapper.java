/*
 * Binds forum-post share records to MyBatis: reads, inserts, updates and deletes of one
 * ForumPostShare by its Long id, each write returning the affected-row count.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.ForumPostShare;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ForumPostShareMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostShare record);

    int insertSelective(ForumPostShare record);

    ForumPostShare selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ForumPostShare record);

    int updateByPrimaryKey(ForumPostShare record);
}
