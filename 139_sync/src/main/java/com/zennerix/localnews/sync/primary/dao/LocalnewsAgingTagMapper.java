package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsTag;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 本地新闻关键词 mapper
 */
@Mapper
public interface LocalnewsAgingTagMapper {

    /**
     * Returns the affected row count.
     */
    int save(NewsTag localnewsAgingTag);

    /**
     * 根据 资讯id 删除
     * @param newId     资讯id
     */
    int deleteByNewsId (Long newId);

    /**
     * 根据 资讯id，城市id，省级id 删除
     * @param localnewsAgingTag     本地资讯关键词
     */
    int deleteByModel(NewsTag localnewsAgingTag);

    /**
     * 删除过期数据
     * @param limitTime
     * @return
     */
    int deleteByLimitTime(@Param("province") Long province, @Param("limitTime") Date limitTime);
}
