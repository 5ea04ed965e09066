/*
 * Wraps the recommendation client: each query method calls the matching remote endpoint and
 * unwraps the response body, returning a fresh empty list when the response itself is null. The
 * body is returned as is, so a response without one still yields null, and client exceptions are
 * not caught here. cleanUserTop is the one call whose response is discarded.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.MixRecommendDTO;
import com.zennerix.localnews.facade.NewsRecommendFeignService;
import com.zennerix.localnews.news.dto.VideoDto;
import com.zennerix.localnews.param.ForumParam;
import com.zennerix.localnews.param.MixRecommendParam;
import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class NewsRecommendIntegrationService {

    private final NewsRecommendFeignService newsRecommendFeignService;

    @Autowired
    public NewsRecommendIntegrationService(NewsRecommendFeignService newsRecommendFeignService) {
        this.newsRecommendFeignService = newsRecommendFeignService;
    }
    
    public List<Long> recommendList(Long userId, Integer kindId, Integer pageSize, String areaCode, Integer curPage) {
    	// Returns recommended ids for one page; the paging values pass through unchecked, so their
    	// meaning and ranges are set by the remote service.
    	ResponseEntity<List<Long>> result = newsRecommendFeignService.recommendList(userId, kindId, pageSize, areaCode, curPage);
    	if (null == result) {
    		return Lists.newArrayList();
    	}
    	return result.getBody();
    }

    /**
     * 根据新闻详情 推荐相关新闻
     *
     * @param newsId
     * @param userId
     * @param size
     * @param platform
     * @return
     */
    public List<Long> recommendByNewsDetail(Long newsId, Long userId, Integer size, Integer platform) {
        // Returns related ids for a news detail page; size and platform pass through unchanged.
        ResponseEntity<List<Long>> result = newsRecommendFeignService.recommendByNewsDetail(newsId, userId, size, platform);
        if (null == result) {
            return Lists.newArrayList();
        }
        return result.getBody();
    }

    /**
     * 小视频列表推荐
     *
     * @param userId
     * @param pageSize
     * @return
     */
    public List<VideoDto> recommendVideoList(Long userId, Integer pageSize) {
        // Unlike the id-returning queries, this one gets full video DTOs back.
        ResponseEntity<List<VideoDto>> result = newsRecommendFeignService.recommendVideoList(userId, pageSize);
        if (null == result) {
            return Lists.newArrayList();
        }
        return result.getBody();
    }

    public List<Long> recommendList(ForumParam forumParam) {
        // Overload keyed by a forum param; it reaches a different overload of the client's
        // recommendList than the five-argument version.
        ResponseEntity<List<Long>> result = newsRecommendFeignService.recommendList(forumParam);
        if (null == result) {
            return Lists.newArrayList();
        }
        return result.getBody();
    }

    public List<MixRecommendDTO> listMixRecommendDTO(MixRecommendParam mixRecommendParam) {
        // Same null-response handling as the other queries, for mixed recommendation entries.
        ResponseEntity<List<MixRecommendDTO>> result = newsRecommendFeignService.listMixRecommend(mixRecommendParam);
        if (null == result) {
            return Lists.newArrayList();
        }
        return result.getBody();
    }

    public void cleanUserTop(Long userId, Long postId) {
        // The response is discarded, so a failed clean-up is invisible to the caller unless the
        // client throws.
        newsRecommendFeignService.cleanUserTop(userId, postId);
    }
}
