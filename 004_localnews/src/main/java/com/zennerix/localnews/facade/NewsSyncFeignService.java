/*
 * Feign client for the "localnews-spider-sync" service that saves news, updates recommendation
 * status, generates recommendations and extracts keywords from pending content. Both save
 * overloads post to the same path, api/news/manage/save, and both updateStatus overloads post to
 * api/news/status/update. Which body shape is sent, News or AdminNews, depends only on the static
 * type of the argument the caller passes.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.NewsSyncFallbackFactory;
import com.zennerix.localnews.news.model.param.Keyword;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.model.vo.PendingContent;
import com.zennerix.localnews.news.vo.News;
import com.zennerix.localnews.vo.NewsRecommended;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Failures on any method here are routed to NewsSyncFallbackFactory.
 */
@FeignClient(value = "localnews-spider-sync", fallbackFactory = NewsSyncFallbackFactory.class, primary = false)
public interface NewsSyncFeignService {

    /**
     * 生成推荐
     *
     * @param newsRecommendeds
     * @return
     */
    @PostMapping("api/news/sync/recommended")
    ResponseEntity generateRecommeded(@RequestBody List<NewsRecommended> newsRecommendeds);

    /**
     * 新闻入库
     *
     * @param news
     * @return
     */
    @PostMapping("api/news/manage/save")
    ResponseEntity save(@RequestBody News news);

    /**
     * 新闻信息推荐任务状态更新
     *
     * @param news
     * @return
     */
    @PostMapping("api/news/status/update")
    ResponseEntity updateStatus(@RequestBody News news);

    /**
     * 在线页入库
     *
     * @param news
     * @return
     */
    @PostMapping("api/news/manage/save")
    ResponseEntity save(@RequestBody AdminNews news);

    /**
     * Posts the pending content and receives the extracted keywords as a list of Keyword objects.
     */
    @PostMapping("api/post/tag/list")
    ResponseEntity<List<Keyword>> analysisContent(@RequestBody PendingContent pendingContent);

    /**
     * 更新待审核新闻状态
     *
     * @param adminNews
     * @return
     */
    @PostMapping("api/news/status/update")
    ResponseEntity updateStatus(@RequestBody AdminNews adminNews);
}
