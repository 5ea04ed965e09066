package com.zennerix.localnews.news.facade.service;

import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.util.List;
import java.util.Map;

/**
 * 帖子数据提供服务
 */
public interface ForumPostInnerService {
    /**
     * 通过帖子id查询该帖子的简要信息
     * @param postId ：帖子id
     */
    ForumPostVo getBriefInfo(Long postId);

    /**
     * 获取帖子关联对象（管理员）
     *
     * @param postId 帖子ID
     * @return 帖子关联对象（管理员）
     */
    AdminForumPost getAdminForumPost(Long postId);

    /**
     * 获取帖子发布者ID
     *
     * @param postId 帖子ID
     * @return 帖子发布者ID
     */
    Long getPostUserId(Long postId);

    /**
     * 通过帖子id集合查询帖子的关联信息
     * @param postIds 帖子id集合
     * @return Map<Long, List < String>> ： key：postId 帖子id ，value：relatedInfo 关联信息
     */
    Map<Long, List<String>> queryPostRelation(List<Long> postIds);
}
