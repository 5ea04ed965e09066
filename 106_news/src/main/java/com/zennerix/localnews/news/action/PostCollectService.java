/*
 * Declares the collect action for a news post, taking a collect entity and answering with a
 * Message.
 */
package com.zennerix.localnews.news.action;

import com.zennerix.localnews.news.model.entity.ForumPostCollectEntity;
import com.zennerix.newidea.component.bo.Message;

public interface PostCollectService {
    /**
     * 收藏新闻
     *
     * @param entity
     * @return
     */
    Message collectNews(ForumPostCollectEntity entity);

}
