/*
 * Adds two list queries to the key-based operations inherited from NewsPublishEntryMapper.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.entity.NewsPublishEntry;
import com.zennerix.localnews.news.model.entity.NewsPublishEntryArea;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsPublishEntryExtendMapper extends NewsPublishEntryMapper {
    List<NewsPublishEntry> selectAllUpEntry();

    /**
     * Returns NewsPublishEntryArea rows rather than entries.
     */
    List<NewsPublishEntryArea> listEntryByArea(String areaCode);
}
