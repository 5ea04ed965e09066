/*
 * Declares the operations on pinned posts. They cover listing pinned entries for a query, reading
 * pin records by one post id or a list of ids, saving the pin data carried by a post detail,
 * changing pin status, and clearing cached data by areas or per post.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostToppingEntity;
import com.zennerix.localnews.news.model.param.ForumToppingPostListQueryParam;
import com.zennerix.localnews.news.model.vo.ForumToppingPostDTO;

import java.util.List;

/**
 * 帖子置顶服务
 */
public interface ToppingPostService {

    List<ForumToppingPostDTO> getForumToppingPost(ForumToppingPostListQueryParam param);

    ForumPostToppingEntity getForumPostToppingByPostId(Long postId);

    /**
     * ForumPostRebirthServiceImpl.save copies the post id onto detail.getTopping() just before
     * calling this.
     */
    void saveToppingPost(ForumPostDetailBO detail);

    void cleanToppingCashByAreas(String[] areas);

    void updatePostToppingStatus(Long postId, Integer status);

    /**
     *
     * @param postId
     * @param to 目标置顶状态
     */
    void updateToppingStatusByPostId(Long postId, Integer to);

    void cleanOnceTask(Long postId);

    List<ForumPostToppingEntity> getForumPostToppingByPostList(List<Long> postIds);
}
