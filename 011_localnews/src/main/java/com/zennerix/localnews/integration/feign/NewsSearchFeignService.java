/*
 * Declares an HTTP client for the search service. One call fetches news content for a batch of
 * ids, and the other finds news by keyword. Both return the content DTOs wrapped in a response
 * entity.
 */
package com.zennerix.localnews.integration.feign;

import com.zennerix.localnews.integration.feign.fallback.NewsSearchFallbackFactroy;
import com.zennerix.localnews.news.dto.ESNewsContentDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Calls resolve by service name, and failures go to the named fallback factory when fallback
 * support is on. Paging values are passed as strings, so callers must turn their numbers into
 * text.
 */
@FeignClient(value = "localnews-search", fallbackFactory = NewsSearchFallbackFactroy.class)
public interface NewsSearchFeignService {

    /**
     * describe: 按id批量检索新闻相关内容
     */
    @GetMapping("api/news/search/get")
    ResponseEntity<List<ESNewsContentDTO>> multipleGet(@RequestParam("ids") Long[] ids);


    /**
     * describe: 按关键词检索出新闻
     */
    @PostMapping("api/news/search")
    ResponseEntity<List<ESNewsContentDTO>> search(
						@RequestParam("keyword") String keyword,
						@RequestParam("pageNum") String pageNum,
						@RequestParam("pageSize") String pageSize);



}
