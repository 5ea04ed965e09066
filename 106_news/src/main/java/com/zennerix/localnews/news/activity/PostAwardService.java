/*
 * Contract for granting awards on an admin forum post from an awards string.
 */
package com.zennerix.localnews.news.activity;

import com.zennerix.localnews.news.model.vo.AdminForumPost;

public interface PostAwardService {

    /**
     * 发放奖励
     * @param adminPost
     * @param awards
     */
    void execGrantAward(AdminForumPost adminPost, String awards);
}
