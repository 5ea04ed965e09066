package com.zennerix.localnews.news.post;

import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.param.BasicParam;

/**
 * Handles post content after creation or going online: @ pushes and placeholder replacement.
 */
public interface ForumPostContentService {

    /**
     * 帖子创建后处理@信息并推送
     * @param forumPostVo
     */
    void afterCreate(AdminForumPost forumPostVo);

    /**
     * 帖子上线后, 向@的用户推送消息
     * @param postId
     */
    void afterUp(Long postId);

    /**
     * 向@的用户发送推送
     * @param forumPostVo
     */
    void pushAtInfo(AdminForumPost forumPostVo);

    /**
     * 置换标题和内容
     * @param forumPostVo
     * @param locationDTO
     * @param basicParam
     * @param userId
     */
    void replacePlaceHolder(ForumPostVo forumPostVo, LocationDTO locationDTO, BasicParam basicParam, Long userId);

    /**
     * 置换内容
     * @param content
     * @param locationDTO
     * @param basicParam
     * @param userId
     * @return
     */
    String replacePlaceHolder(String content, LocationDTO locationDTO, BasicParam basicParam, Long userId);

    /**
     * Replaces placeholders in the title or other fields of data, using the given location.
     */
    void replacePostTitleOrField(ForumPostVo data, LocationDTO locationDTO);
}
