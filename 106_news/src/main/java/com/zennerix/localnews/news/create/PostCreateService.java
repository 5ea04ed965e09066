/*
 * Lists the ways a post is created: user posts with a fake flag, admin posts tied to an operator,
 * and grain submissions that are saved or updated. Each returns a Message.
 */
package com.zennerix.localnews.news.create;

import com.zennerix.localnews.news.model.vo.AdminForumGrainPost;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.param.BasicParam;

public interface PostCreateService {

    /**
     * 用户帖子发布
     */
    Message saveUserPost(ForumBasicVo forum, BasicParam param, boolean fake);

    Message saveAdminPost(AdminForumPost forum, Long operator);

    /**
     * 圈泥投稿
     */
    Message saveOrUpdateGrainPost(AdminForumGrainPost forumGrainPost, Long operator);
}
