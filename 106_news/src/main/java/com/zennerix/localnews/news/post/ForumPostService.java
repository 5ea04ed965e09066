/*
 * Declares post operations: deleting all posts of one user, replacing a post's topic id list,
 * applying a title and image list to a post, and checking content against a modify time.
 */
package com.zennerix.localnews.news.post;

import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.bo.Message;

import java.util.Date;
import java.util.List;

public interface ForumPostService {

    /**
     * 批量删除用户帖子
     * @param userId
     * @return
     */
    Message deleteForumPost(Long userId);

    void execTransCode(Long transPostId, String translateTitle, List<PostImgVo> postImgVos);

    /**
     * 更新帖子话题id列表
     * @param byId
     * @param updateTopic
     * @param userId
     */
    void updateTopic(Long byId, List<Long> updateTopic, Long userId);

    Boolean getContentUpdate(Date modifyTime, String content);
}
