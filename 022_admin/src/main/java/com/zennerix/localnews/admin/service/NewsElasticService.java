/*
 * Declares a Feign client for the localnews-search service that sends one news record for syncing,
 * fetches detail records for a batch of ids, and runs paged admin news searches. When a call
 * fails, NewsSearchFallbackFactroy builds the implementation that answers in its place.
 */
package com.zennerix.localnews.admin.service;

import com.zennerix.localnews.news.model.dto.NewsDTO;
import com.zennerix.localnews.admin.dto.NewsDetailDTO;
import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.model.param.NewsParam;
import com.zennerix.localnews.admin.service.fallback.NewsSearchFallbackFactroy;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value="localnews-search",fallbackFactory = NewsSearchFallbackFactroy.class)
public interface NewsElasticService {
    @PostMapping("api/news/search/sync")
    ResponseEntity save(@RequestBody NewsParam newsDTO);

    /**
     * The ids array is sent as the query parameter named ids, and the reply body is a list of
     * detail records.
     */
    @GetMapping("api/news/search/get")
    ResponseEntity<List<NewsDetailDTO>> multipleGet(@RequestParam("ids") Long[] ids);

    @PostMapping("api/news/search")
    ResponseEntity<NewsDTO> listNews(@RequestBody AdminNewsPageParam newsPageParam);
}
