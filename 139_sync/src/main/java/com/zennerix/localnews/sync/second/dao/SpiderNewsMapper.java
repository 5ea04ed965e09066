/*
 * MyBatis mapper over SpiderNews rows that offers a count, a sync listing and reads of a
 * caller-named table from a start value.
 */
package com.zennerix.localnews.sync.second.dao;

import com.zennerix.localnews.sync.vo.spider.SpiderNews;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SpiderNewsMapper {

    int selectCount();

    List<SpiderNews> listForSync(@Param("id") Long id, @Param("tableName") String tableName, @Param("limitTime") Date limitTime);

    List<SpiderNews> listTableByLimit(@Param("tableName") String tableName, @Param("start") int start);
}
