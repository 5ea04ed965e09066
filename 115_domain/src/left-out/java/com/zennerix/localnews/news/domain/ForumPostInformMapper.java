/*
 * MyBatis mapper for ForumPostInform records, with single-row operations keyed by a Long primary
 * key and one list query that takes a ForumPostInform record as its filter model.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.action.ForumPostInform;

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
     * Returns every matching record as a List.
     */
    List<ForumPostInform> selectByModel(ForumPostInform record);
}
