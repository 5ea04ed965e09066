/*
 * MyBatis mapper for news tags, offering criteria queries through NewsTagExample, CRUD by primary
 * key and a delete by date.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.param.NewsTagExample;
import com.zennerix.localnews.news.vo.NewsTag;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsTagMapper {
    /**
     * One NewsTagExample holds the filter criteria and is reused by count, select, update and
     * delete.
     */
    long countByExample(NewsTagExample example);

    int deleteByExample(NewsTagExample example);

    int deleteByPrimaryKey(Long id);

    /**
     * The int returned by insert, update and delete calls is the affected row count reported
     * through JDBC.
     */
    int insert(NewsTag record);

    int insertSelective(NewsTag record);

    List<NewsTag> selectByExample(NewsTagExample example);

    NewsTag selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") NewsTag record, @Param("example") NewsTagExample example);

    int updateByExample(@Param("record") NewsTag record, @Param("example") NewsTagExample example);

    int updateByPrimaryKeySelective(NewsTag record);

    int updateByPrimaryKey(NewsTag record);

    /**
     * A lone unnamed Date parameter is exposed to the SQL as the single argument.
     */
    int delByDate(Date date);
}
