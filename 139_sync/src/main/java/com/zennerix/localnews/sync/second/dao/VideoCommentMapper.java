/*
 * MyBatis mapper that reads video comments into the same NewsComment type used for news.
 */
package com.zennerix.localnews.sync.second.dao;

import com.zennerix.localnews.sync.vo.spider.NewsComment;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoCommentMapper {
    public List<NewsComment> selectVideoCommentsBySourceId(Long sourceId);
}
