/*
 * MyBatis mapper for ForumPostCollect records: insert, select, update and delete by Long id, plus
 * one lookup by example.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.ForumPostCollect;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ForumPostCollectMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostCollect record);

    int insertSelective(ForumPostCollect record);

    ForumPostCollect selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ForumPostCollect record);

    int updateByPrimaryKey(ForumPostCollect record);

    /**
     * MyBatis returns null here when no row matches.
     */
    ForumPostCollect selectUserCollect(ForumPostCollect userCollect);
}
