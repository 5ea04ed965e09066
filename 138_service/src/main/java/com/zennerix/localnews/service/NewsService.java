/*
 * Declares the news operations the rest of the program calls: a paged keyword search, a detail
 * lookup by a list of ids, and saving or deleting news.
 */
package com.zennerix.localnews.service;

import com.zennerix.localnews.model.dto.NewsDetailWarper;
import com.zennerix.localnews.model.param.NewsParam;
import com.zennerix.localnews.model.vo.News;

import java.util.List;

public interface NewsService {

    List<News> selectNews(String content, int pageNum, int pageSize);

    List<NewsDetailWarper> listNewsDetail(List<Long> ids);

    void batchSaveNews(NewsParam newsParam);

    void batchDelNews(List<Long> ids);
}
