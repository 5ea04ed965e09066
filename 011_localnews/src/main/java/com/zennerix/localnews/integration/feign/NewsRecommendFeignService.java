/*
 * Declares an HTTP client for the recommendation service, whose implementation Spring Cloud
 * OpenFeign generates at runtime. Each method maps to a GET endpoint. The two news methods return
 * only news ids, so callers must load the news content by another route. The video method returns
 * full video DTOs.
 */
package com.zennerix.localnews.integration.feign;

import com.zennerix.localnews.integration.feign.fallback.NewsRecommendFallbackFactory;
import com.zennerix.localnews.news.dto.VideoDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The client is found by this service name, and its fallback factory supplies replacement results
 * when calls fail and fallback support is on.
 */
@FeignClient(value = "localnews-recommend", fallbackFactory = NewsRecommendFallbackFactory.class)
public interface NewsRecommendFeignService {

    /**
     * The Java parameter pageNum goes out as the query parameter curPage. kindId and areaCode are
     * not required, so callers may pass null for them.
     */
    @GetMapping("api/news/recommendList")
    ResponseEntity<List<Long>> recommendList(@RequestParam("userId") Long userId,
                                             @RequestParam(value = "kindId", required = false) Integer kindId,
                                             @RequestParam("pageSize") Integer pageSize,
                                             @RequestParam(value = "areaCode", required = false) String areaCode,
                                             @RequestParam("curPage") Integer pageNum);

    /**
     * Recommends further news ids from one news item and the viewing user.
     */
    @GetMapping("api/news/recommendByNewsDetail")
    ResponseEntity<List<Long>> recommendByNewsDetail(@RequestParam("newsId") Long newsId,
                                                     @RequestParam("userId") Long userId);
    
    @GetMapping("api/video/recommendList")
    ResponseEntity<List<VideoDto>> recommendVideoList(@RequestParam("userId") Long userId, @RequestParam("pageSize") Integer pageSize);
}
