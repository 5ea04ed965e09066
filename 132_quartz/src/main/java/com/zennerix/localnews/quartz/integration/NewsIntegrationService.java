package com.zennerix.localnews.quartz.integration;

import com.zennerix.localnews.quartz.integration.fallback.NewsIntegrationFallbackFactory;
import com.zennerix.localnews.quartz.vo.ForumPostClickCountVo;
import com.zennerix.localnews.quartz.vo.TranscodeMap;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 新闻服务集成（新闻发布、帖子点击数、视频转码）
 */
@FeignClient(value = "localnews-news", qualifier = "quartzNewsIntegrationService", fallbackFactory = NewsIntegrationFallbackFactory.class)
public interface NewsIntegrationService {

    /**
     * 发布新闻
     */
    @PostMapping("/facade/news/publish")
    void publishNews(@RequestParam("newsId") Long newsId);

    /**
     * 获取最近的可统计点击的帖子
     *
     * @param clickCountLimit 点击数上限
     */
    @GetMapping("/facade/forumPost/recentPosts")
    List<ForumPostClickCountVo> getRecentPosts(@RequestParam("clickCountLimit") Integer clickCountLimit);

    /**
     * 批量增加帖子点击量
     */
    @PostMapping("/facade/forumPost/batchAddClick")
    void batchAddClick(@RequestBody List<ForumPostClickCountVo> posts);

    /**
     * 批量替换帖子中的视频地址为转码后的地址
     */
    @PostMapping("/facade/forumPost/batchUpdatePostVideo")
    void batchUpdatePostVideo(@RequestBody List<TranscodeMap> transcodeMaps);
}
