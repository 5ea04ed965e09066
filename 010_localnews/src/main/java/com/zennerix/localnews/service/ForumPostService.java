package com.zennerix.localnews.service;

/**
 * 帖子同步及维护.
 */
public interface ForumPostService {

    /** 同步爬虫帖子 */
    void syncPost();

    /** 帖子标签补录 */
    void supplementPostTag();

    /** 补全帖子及点赞中的用户冗余信息 */
    void scanningForumPost();
}
