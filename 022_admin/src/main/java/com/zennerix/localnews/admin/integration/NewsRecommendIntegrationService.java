/*
 * Wraps NewsRecommendFeignService so admin code clears a user's top cache through one bean,
 * registered under the name adminNewsRecommendIntegrationService.
 */
package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.admin.facade.NewsRecommendFeignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminNewsRecommendIntegrationService")
public class NewsRecommendIntegrationService {

    private final NewsRecommendFeignService newsRecommendFeignService;

    @Autowired
    public NewsRecommendIntegrationService(NewsRecommendFeignService newsRecommendFeignService) {
        this.newsRecommendFeignService = newsRecommendFeignService;
    }

    /**
     * 清理用户top缓存
     *
     * @param userId 用户id
     * @param postId 帖子id
     */
    public void cleanUserTop(Long userId, Long postId) {
        // The returned ResponseEntity is discarded, so the caller learns nothing of the remote
        // outcome beyond any exception the client throws.
        newsRecommendFeignService.cleanUserTop(userId, postId);
    }
}
