package com.zennerix.localnews.news.post;

import com.zennerix.localnews.news.vo.News4Client;

import java.util.List;

/**
 * 帖子详情相关推荐
 */
public interface PostRecommendIntegrationService {

    /**
     * 帖子详情页的相关推荐（不含当前帖子）
     * @param postId 当前帖子ID
     * @param userId 用户ID
     * @param size 推荐个数，为空时取5
     * @param areaCode 地区编码
     * @param platform 平台
     */
    List<News4Client> listPostDetailRecommend(Long postId, Long userId, Integer size, String areaCode, Integer platform);
}
