/*
 * Declares the share action for a forum post, returning a NewsCompleTaskDTO built from
 * SharePostParam.
 */
package com.zennerix.localnews.news.action;

import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.news.model.param.action.SharePostParam;

/**
 * @description:PostShareService
 */
public interface PostShareService {

    NewsCompleTaskDTO doShareForumPost(SharePostParam param);
}
