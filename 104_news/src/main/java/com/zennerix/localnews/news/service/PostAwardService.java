/*
 * Declares one operation taking an AdminForumPost and a pickUser string, returning nothing.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.vo.AdminForumPost;

public interface PostAwardService {
    void execGrantAward(AdminForumPost forumPost, String pickUser);
}
