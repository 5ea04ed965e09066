/*
 * MyBatis mapper for NewsPublishEntryArea rows, addressed by a Long primary key.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.entity.NewsPublishEntryArea;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsPublishEntryAreaMapper {
    /**
     * Int results are affected-row counts from MyBatis, so zero means nothing was changed.
     */
    int deleteByPrimaryKey(Long id);

    int insert(NewsPublishEntryArea record);

    int insertSelective(NewsPublishEntryArea record);

    NewsPublishEntryArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(NewsPublishEntryArea record);

    int updateByPrimaryKey(NewsPublishEntryArea record);
}
