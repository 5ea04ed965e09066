/*
 * Declares resetting and saving of the tags on an admin forum post.
 */
package com.zennerix.localnews.news.post;

import com.zennerix.localnews.news.model.vo.AdminForumPost;

public interface PostTagService {

    void resetForumPostTag(AdminForumPost forumPost);

    void savePostTag(AdminForumPost forumPost);
}
