/*
 * Binds forum-post report records to MyBatis: reads, inserts, updates and deletes by Long id, and
 * a search that takes a whole record as its filter object.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.ForumPostInform;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ForumPostInformMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostInform record);

    int insertSelective(ForumPostInform record);

    ForumPostInform selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ForumPostInform record);

    int updateByPrimaryKey(ForumPostInform record);

    List<ForumPostInform> selectByModel(ForumPostInform record);
}
