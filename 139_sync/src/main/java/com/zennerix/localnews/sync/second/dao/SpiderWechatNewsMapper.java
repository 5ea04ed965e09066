/*
 * MyBatis mapper for SpiderWechatNews that gives a sync listing after a cutoff and a single text
 * lookup by id.
 */
package com.zennerix.localnews.sync.second.dao;

import com.zennerix.localnews.sync.vo.spider.SpiderWechatNews;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SpiderWechatNewsMapper {
    List<SpiderWechatNews> listForSync(@Param("limitTime") Date limitTime);

    /**
     * Returns one String column, or null if no row has that id.
     */
    String findById(@Param("id") Long id);
}
