package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsTag;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 中央新闻关键词 mapper
 */
@Mapper
public interface NewsPersistentTagMapper {

    /**
     * Returns the affected row count.
     */
    int save(NewsTag newsPersistentTag);

    /**
     * 根据 资讯id 删除
     * @param newId     资讯id
     */
    int deleteByNewsId (Long newId);

    /**
     * 删除过期数据
     * @param limitTime
     * @return
     */
    int deleteByLimitTime(@Param("limitTime") Date limitTime);
}
