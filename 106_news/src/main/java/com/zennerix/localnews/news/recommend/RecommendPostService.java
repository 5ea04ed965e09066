package com.zennerix.localnews.news.recommend;

import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;

import java.util.List;

/**
 * @Description: 论坛帖子推荐
 */
public interface RecommendPostService {

    /**
     * 返回推荐的帖子ID列表
     *
     * @param param 查询参数
     * @return 推荐的帖子ID列表
     */
    List<Long> getRecommendPostIds(ForumPostListQueryParam param);

}
