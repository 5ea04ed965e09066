/*
 * Builds related posts for a detail page. It asks the recommend service for post ids with the
 * viewer, area, size and platform, drops the current post, loads those posts by a comma-joined id
 * string, and wraps each one in a News4Client.
 */
package com.zennerix.localnews.news.post.impl;

import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.post.PostRecommendIntegrationService;
import com.zennerix.localnews.news.recommend.RecommendPostService;
import com.zennerix.localnews.news.vo.News4Client;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 帖子详情相关推荐：按推荐策略取帖子，去掉当前帖子后填充帖子信息
 */
@Service
public class PostRecommendIntegrationServiceImpl implements PostRecommendIntegrationService {

    private RecommendPostService recommendPostService;

    private PostListService postListService;

    @Override
    public List<News4Client> listPostDetailRecommend(Long postId, Long userId, Integer size, String areaCode, Integer platform) {
        ForumPostListQueryParam param = new ForumPostListQueryParam();
        param.setUserId(userId);
        param.setAreaCode(areaCode);
        // Size defaults to 5. Platform is set only when given; otherwise the parameter keeps its
        // own default.
        param.setPageSize(size == null ? 5 : size);
        if (platform != null) {
            param.setPlatform(platform);
        }
        // The current post is removed before the limit, so the list still holds up to size other
        // posts. For example, ids [9, 4, 5] with postId 4 and size 2 give [9, 5].
        List<Long> postIds = recommendPostService.getRecommendPostIds(param).stream()
                .filter(id -> !Objects.equals(id, postId)).limit(param.getPageSize()).collect(Collectors.toList());
        List<News4Client> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(postIds)) {
            return result;
        }
        List<ForumPostVo> posts = postListService.getPostListByIds(postIds.stream().map(String::valueOf).collect(Collectors.joining(",")));
        // Result order follows what getPostListByIds returns; a null answer gives an empty list.
        if (posts != null) {
            for (ForumPostVo post : posts) {
                News4Client news4Client = new News4Client();
                news4Client.setPost(post);
                result.add(news4Client);
            }
        }
        return result;
    }

    public PostRecommendIntegrationServiceImpl(RecommendPostService recommendPostService, PostListService postListService) {
        this.recommendPostService = recommendPostService;
        this.postListService = postListService;
    }
}
