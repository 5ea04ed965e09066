package com.zennerix.localnews.news.action;

import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.PostClickCountVo;
import com.zennerix.localnews.news.model.vo.ForumPostClickCountVo;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.List;

/**
 * Click, view and read-record accounting for forum posts; counts go through the statistic service
 * as increments, not absolute values.
 */
public interface PostClickService{

    /**
     * @param adminForumPost newAdminForumPost
     * @param existedAdminForumPost postInfo
     */
    void setClickCountInfo(AdminForumPost adminForumPost, AdminForumPost existedAdminForumPost);

    /**
     * @param postId 帖子ID
     * @param userId 用户ID
     * @param forumPostVo 帖子投放信息
     */
    void doConsumeClickCount(Long postId, Long userId, ForumPostVo forumPostVo);

    /**
     * 用户动作-活跃吸客，浏览量+1
     * @param postId
     * @param userId
     */
    void doConsumeActiveViewCount(Long postId, Long userId);
    /**
     * 移除浏览量限制
     * @param postId
     */
    void removePostReadLimit(Long postId);

    /**
     * @param userId 阅读用户 非必须
     * @param postId 帖子ID
     * @param shareUserId activeId 分享用户
     * @param platform 平台
     * @param forumPostVo 帖子投放信息
     * @param ip 阅读用户IP
     */
    void doAsyncReadPost(Long userId, Long postId, Long shareUserId, Integer platform, ForumPostVo forumPostVo, String ip);

    /**
     *
     * @param userId 阅读用户 非必须
     * @param postId 帖子ID
     * @param shareUserId activeId 分享用户
     * @param platform 平台
     * @param forumPostVo 帖子投放信息
     */
    void doRecordForumPost(Long userId, Long postId, Long shareUserId, Integer platform, ForumPostVo forumPostVo);

    /**
     * Paged list of posts whose displayed click count has not yet reached its target; paging comes
     * from the caller's PageParam.
     */
    List<PostClickCountVo> getUnFullClickPosts(PageParam pageParam);

    /**
     * 批量增加帖子点击量
     * @param forumPostClickList
     */
    void batchAddClick(List<ForumPostClickCountVo> forumPostClickList);

}
