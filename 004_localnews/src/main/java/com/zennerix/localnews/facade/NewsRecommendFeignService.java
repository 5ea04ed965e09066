/*
 * Feign client for the "localnews-recommend" service that returns recommendation lists for news,
 * videos, forum posts and a mixed index feed, and clears one cached user-top entry. The news and
 * forum endpoints return only ids as List<Long>, while the video and mixed lists return VideoDto
 * and MixRecommendDTO objects. Two methods share the name recommendList: the one taking separate
 * arguments issues a GET with query parameters, and the one taking ForumParam issues a POST with a
 * body. Java picks between them by the static argument types. Failures are handled through
 * NewsRecommendFallbackFactory.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.MixRecommendDTO;
import com.zennerix.localnews.facade.fallback.NewsRecommendFallbackFactory;
import com.zennerix.localnews.news.dto.VideoDto;
import com.zennerix.localnews.param.ForumParam;
import com.zennerix.localnews.param.MixRecommendParam;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name differs from the "localnews" clients, so these calls resolve to a separate
 * service instance list.
 */
@FeignClient(value = "localnews-recommend", fallbackFactory = NewsRecommendFallbackFactory.class, primary = false)
public interface NewsRecommendFeignService {

    /**
     * 获取推荐新闻列表
     *
     * @param userId
     * @param size
     * @param curPage
     * @param areaCode
     * @return
     */
    @GetMapping("api/news/recommendList")
    public ResponseEntity<List<Long>> recommendList(@RequestParam("userId") Long userId,
                                                    @RequestParam(value = "kindId", required = false) Integer kindId,
                                                    @RequestParam("pageSize") Integer size,
                                                    @RequestParam(value = "areaCode", required = false) String areaCode,
                                                    @RequestParam("curPage") Integer curPage);

    /**
     * 获取新闻详情文章推荐列表
     *
     * @param newsId
     * @param userId
     * @param size
     * @return
     */
    @GetMapping("api/news/recommendByNewsDetail")
    public ResponseEntity<List<Long>> recommendByNewsDetail(@RequestParam("newsId") Long newsId, @RequestParam("userId") Long userId,
                                                            @RequestParam(value = "size", required = false) Integer size, @RequestParam(value = "platform", required = false) Integer platform);

    /**
     * 获取推荐视频列表
     *
     * @param userId
     * @param size
     * @return
     */
    @GetMapping("api/video/recommendList")
    ResponseEntity<List<VideoDto>> recommendVideoList(@RequestParam("userId") Long userId,
                                                      @RequestParam("pageSize") Integer size);

    /**
     * 获取推荐帖子列表
     *
     * @param param
     * @return
     */
    @PostMapping("api/forum/recommendList")
    ResponseEntity<List<Long>> recommendList(@RequestBody ForumParam param);

    /**
     * Builds the mixed index recommendation list; the MixRecommendParam is encoded as the request
     * body even though the mapping is a GET.
     */
    @GetMapping("api/index/mixRecommendList")
    ResponseEntity<List<MixRecommendDTO>> listMixRecommend(@RequestBody MixRecommendParam param);

    /**
     * Issues a DELETE with userId and postId as query parameters against the forum userTop cache
     * endpoint; the raw ResponseEntity carries no typed body.
     */
    @DeleteMapping("api/forum/userTop/cache")
    ResponseEntity cleanUserTop(@RequestParam("userId") Long userId, @RequestParam("postId") Long postId);
}
