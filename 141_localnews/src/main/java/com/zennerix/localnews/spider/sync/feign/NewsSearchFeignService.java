/*
 * Declares a Feign client for the "localnews-search" service under api/news/search: one call reads
 * indexed news items by id, the other sends news items to be saved. Fallback responses come from
 * NewsSearchFeignFallbackFactory.
 */
package com.zennerix.localnews.spider.sync.feign;

import com.zennerix.localnews.spider.sync.vo.NewsContentParam;
import com.zennerix.localnews.sync.dto.ESNewsContentDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * No url is set, so the service name is resolved by name through Spring Cloud's client-side load
 * balancing.
 */
@FeignClient(value = "localnews-search", path = "api/news/search", 
        fallbackFactory = NewsSearchFeignFallbackFactory.class)
public interface NewsSearchFeignService {

    /**
     * The id array goes out as repeated query parameters, such as ids=1&ids=2.
     */
    @GetMapping("/get")
    ResponseEntity<List<ESNewsContentDTO>> get(@RequestParam("ids") Long[] ids);

    /**
     * Saves (inserts or updates) the news items in the search index.
     */
    @PostMapping("/sync")
    ResponseEntity batchSave(@RequestBody List<NewsContentParam> newsContentParams);
}
