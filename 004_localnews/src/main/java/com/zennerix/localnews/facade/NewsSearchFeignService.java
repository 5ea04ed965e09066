/*
 * Feign client for the "localnews-search" service. It reads news in batches by id and lists top
 * news, optionally filtered by area code. It also pushes admin news into the search index and runs
 * paged admin searches. The Long[] id arrays are expanded by Feign into repeated "ids" query
 * parameters, so {3, 7} becomes ids=3&ids=7.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.NewsSearchFallbackFactroy;
import com.zennerix.localnews.news.model.dto.NewsDTO;
import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.news.model.param.AdminNewsParam;
import com.zennerix.localnews.news.vo.News;
import com.zennerix.localnews.news.vo.NewsVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * NewsSearchFallbackFactroy is referenced by that exact class name, and it takes over when a call
 * fails.
 */
@FeignClient(value = "localnews-search", fallbackFactory = NewsSearchFallbackFactroy.class, primary = false)
public interface NewsSearchFeignService {

    /**
     * 获取新闻列表
     *
     * @return
     */
    @GetMapping("api/news/search/get")
    public ResponseEntity<List<NewsVO>> multipleGet(@RequestParam("ids") Long[] newsId);


    /**
     * 搜索指定的推荐列表
     *
     * @param ids
     * @return
     */
    @GetMapping("api/news/search/list")
    public ResponseEntity<List<News>> listRecommendedNews(@RequestParam("ids") Long[] ids);

    /**
     * 获取置顶新闻列表
     *
     * @param size
     * @return
     */
    @GetMapping("api/news/search/top")
    public ResponseEntity<List<News>> listTopNews(
            @RequestParam("size") Integer size,
            @RequestParam(value = "areaCode", required = false) String areaCode);

    /**
     * Sends the admin news data as a POST body to the search sync endpoint; the untyped
     * ResponseEntity returns no parsed payload.
     */
    @PostMapping("api/news/search/sync")
    public ResponseEntity save(@RequestBody AdminNewsParam newsParam);

    /**
     * The page parameters travel in the POST body, and a single NewsDTO comes back for the whole
     * page.
     */
    @PostMapping("api/news/search")
    ResponseEntity<NewsDTO> listNews(@RequestBody AdminNewsPageParam pageParam);

}
