/*
 * Key-based insert, select, update and delete for NewsPublishEntry rows;
 * NewsPublishEntryExtendMapper extends it.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.entity.NewsPublishEntry;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsPublishEntryMapper {
    int deleteByPrimaryKey(Long id);

    int insert(NewsPublishEntry record);

    int insertSelective(NewsPublishEntry record);

    /**
     * May return null when no row has the id.
     */
    NewsPublishEntry selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(NewsPublishEntry record);

    int updateByPrimaryKey(NewsPublishEntry record);
}
