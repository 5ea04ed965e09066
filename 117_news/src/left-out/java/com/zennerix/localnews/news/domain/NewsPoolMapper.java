/*
 * MyBatis mapper that reads news for lookup by key, recommendation lists, video lists, keyword
 * search, top items and a detail view.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.news.vo.News;
import com.zennerix.localnews.news.vo.NewsRecommendParam;
import com.zennerix.localnews.news.vo.NewsVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsPoolMapper {
    News selectByPrimaryKey(Long id);

    List<News> recommendNews(NewsRecommendParam param);

    List<News> queryRecommendNewsList(@Param("newsId")Long newsId,@Param("pageSize")int pageSize);

    List<News> queryVideoList(NewsRecommendParam param);

    List<News> searchNews(@Param("keyword") String keyword, @Param("word") String word, @Param("page") MPage page);

    List<News> getTops();

    /**
     * With a single-object return, MyBatis throws TooManyResultsException if more than one row
     * comes back.
     */
    NewsVO getById(@Param("id") Long id, @Param("userId") Long userId);
}
