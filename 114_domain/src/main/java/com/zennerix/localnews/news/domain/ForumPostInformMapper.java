/*
 * Declares MyBatis CRUD statements by primary key for post inform records, plus one query by
 * example.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.ForumPostInform;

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

    /**
     * The given ForumPostInform serves as a query example; the SQL mapping decides which of its
     * properties become filters.
     */
    List<ForumPostInform> selectByModel(ForumPostInform forumPostInform);
}
