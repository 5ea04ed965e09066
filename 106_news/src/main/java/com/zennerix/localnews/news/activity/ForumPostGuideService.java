/*
 * Contract for deciding whether a user should see the forum posting prompt.
 */
package com.zennerix.localnews.news.activity;

import com.zennerix.localnews.news.model.dto.ForumPostTodayDTO;

public interface ForumPostGuideService {

    ForumPostTodayDTO forumOkTodayForUser(Long userId);
}
