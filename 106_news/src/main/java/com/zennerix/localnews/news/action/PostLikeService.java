package com.zennerix.localnews.news.action;

import com.zennerix.localnews.news.model.dto.ForumPostLikeDTO;
import com.zennerix.localnews.news.model.dto.PostLikeDto;
import com.zennerix.localnews.news.model.param.action.PostLikeSaveParam;
import com.zennerix.localnews.news.model.param.manage.AddPostLikeParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;

/**
 * @description: PostLikeService
 */
public interface PostLikeService {
    /**
     * 帖子点赞
     * @param saveParam 点赞参数
     * @return 点赞结果
     */
    PostLikeDto doLikeForumPost(PostLikeSaveParam saveParam);

    /**
     * 获取帖子点赞详情，最近的N条点赞数据
     * @param postId
     * @param userId
     * @param code
     * @return
     */
    List<ForumPostLikeDTO> getPostLikeDetail(Long postId,Long userId,String code);

    /**
     *  下发点赞到用户
     * @param addPostLikeParam
     * @return
     */
    Message doAddPostLike(AddPostLikeParam addPostLikeParam);

    /**
     * 新增点赞
     * @param postVo 帖子信息
     * @param triggerEventId 触发点赞关注公众号事件，为空则默认触发
     */
    void addPostLike(ForumPostVo postVo, Integer triggerEventId);

    /**
     * Recomputes the stored like information for one post.
     */
    void doRefreshLikeInfo(Long postId);

    /**
     * 帖子点赞信息中缺少的用户昵称、头像同步
     */
    void doSyncPostLikeInfo();
    /**
     * 触发修正点赞
     * @param postId
     * @param operater
     * @param eventSource
     */
    void doTriggerUpdateForumPostLikeInfo(Long postId,String operater,String eventSource);
}
