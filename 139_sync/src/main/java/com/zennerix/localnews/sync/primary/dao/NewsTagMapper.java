/*
 * MyBatis mapper for news tags. It saves a tag, deletes a news item's tags either all at once or
 * only those of one type, and lists the tags for a news id.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsTag;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 本地新闻关键词 mapper
 */
@Mapper
public interface NewsTagMapper {

    int save(NewsTag newsTag);

    /**
     * Removes every tag of the news item, whatever its type. To delete only one type, use
     * deleteByNewsIdAndType.
     */
    int deleteByNewsId(Long newsId);

    /**
     * 根据新闻ID和关键字类型type删除
     * @param newsId
     * @param type
     * @return
     */
    int deleteByNewsIdAndType(@Param("newsId") Long newsId, @Param("type") Byte type);


    /**
     * Returns a list of the news item's tags, which is empty when the item has none.
     */
    List<NewsTag> selectByNewsId(Long newsId);
}
