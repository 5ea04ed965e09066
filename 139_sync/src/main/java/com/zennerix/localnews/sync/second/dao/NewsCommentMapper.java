/*
 * MyBatis mapper that reads the comments attached to one source id.
 */
package com.zennerix.localnews.sync.second.dao;

import com.zennerix.localnews.sync.vo.spider.NewsComment;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsCommentMapper {
    /**
     * The caller names the table to read from. The result is an empty list, not null, when the
     * source has no comments.
     */
    public List<NewsComment> selectNewsCommentsBySourceId(@Param("tableName") String tableName, @Param("sourceId") Long sourceId);
}
