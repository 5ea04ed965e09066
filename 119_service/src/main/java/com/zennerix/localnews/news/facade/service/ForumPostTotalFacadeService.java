package com.zennerix.localnews.news.facade.service;

import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.newidea.component.bo.Message;

/**
 * 帖子统计信息服务
 **/
public interface ForumPostTotalFacadeService {
    /**
     * 更新帖子统计信息某个字段，可能是评论数，点赞数等
     *
     * @param totalEntity 帖子id，需要修改的字段与对应的值
     */
    Message updateField(ForumPostTotalEntity totalEntity);
}
