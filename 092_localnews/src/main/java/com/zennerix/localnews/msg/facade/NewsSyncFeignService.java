/*
 * Feign client on the localnews-spider-sync service that posts a batch of per-news counter deltas
 * in one call; primary = false stops it from being the preferred bean of its interface type.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.msg.param.NewsStatistics;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * News statistic sync (served by NewsSyncController, api/news/sync/statistic).
 */
@FeignClient(value = "localnews-spider-sync", contextId = "msgNewsSyncFeignService", primary = false)
public interface NewsSyncFeignService {

    @PostMapping("api/news/sync/statistic")
    ResponseEntity updateStatistic(@RequestBody List<NewsStatistics> newsStatisticsList);
}
