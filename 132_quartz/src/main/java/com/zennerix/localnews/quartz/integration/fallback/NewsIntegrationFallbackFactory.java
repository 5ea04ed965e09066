/*
 * Provides the NewsIntegrationService that is used after a failed news call. The write operations
 * log their input and the cause, then return normally, so the caller continues as if the call had
 * run. The only query returns an empty list. Logging the payloads keeps a record in the logs of
 * what was lost.
 */
package com.zennerix.localnews.quartz.integration.fallback;

import com.zennerix.localnews.quartz.integration.NewsIntegrationService;
import com.zennerix.localnews.quartz.vo.ForumPostClickCountVo;
import com.zennerix.localnews.quartz.vo.TranscodeMap;

import feign.hystrix.FallbackFactory;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 新闻服务熔断：只记录失败，查询返回空列表
 */
@Component
public class NewsIntegrationFallbackFactory implements FallbackFactory<NewsIntegrationService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsIntegrationFallbackFactory.class);

    @Override
    public NewsIntegrationService create(Throwable throwable) {
        return new NewsIntegrationService() {
            @Override
            public void publishNews(Long newsId) {
                LOGGER.error("publishNews failed, newsId: {}", newsId);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public List<ForumPostClickCountVo> getRecentPosts(Integer clickCountLimit) {
                LOGGER.error("getRecentPosts failed");
                LOGGER.error(throwable.getMessage(), throwable);
                // Returns an immutable empty list rather than null, so callers loop over nothing;
                // an attempt to add to it throws.
                return Collections.emptyList();
            }

            @Override
            public void batchAddClick(List<ForumPostClickCountVo> posts) {
                // The whole list is logged, so a large batch produces one long log line.
                LOGGER.error("batchAddClick failed, posts: {}", posts);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void batchUpdatePostVideo(List<TranscodeMap> transcodeMaps) {
                LOGGER.error("batchUpdatePostVideo failed, transcodeMaps: {}", transcodeMaps);
                LOGGER.error(throwable.getMessage(), throwable);
            }
        };
    }
}
