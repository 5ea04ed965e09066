/*
 * Declares a Feign client for the localnews-spider-sync service that saves a news item, updates
 * its status, and posts pending content for analysis, which returns a keyword list;
 * NewsSyncFallbackFactory supplies the replacement on failure.
 */
package com.zennerix.localnews.admin.service;

import com.zennerix.localnews.news.model.param.Keyword;
import com.zennerix.localnews.admin.service.fallback.NewsSyncFallbackFactory;
import com.zennerix.localnews.admin.vo.News;
import com.zennerix.localnews.news.model.vo.PendingContent;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value="localnews-spider-sync",fallbackFactory = NewsSyncFallbackFactory.class)
public interface NewsSyncService {

    @PostMapping("api/news/manage/save")
    ResponseEntity save(@RequestBody News news);

    @PostMapping("api/post/tag/list")
    ResponseEntity<List<Keyword>> analysisContent(@RequestBody PendingContent pendingContent);

    /**
     * Uses the same News body type as save, but posts to a different path on the same service.
     */
    @PostMapping("api/news/status/update")
    ResponseEntity updateStatus(@RequestBody News news);

}
