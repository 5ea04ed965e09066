/*
 * Plain CRUD by primary key for post share records; every method takes a full record or one Long
 * id, so none needs @Param.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.ForumPostShare;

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
