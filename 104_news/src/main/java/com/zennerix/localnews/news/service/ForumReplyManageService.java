/*
 * Declares one operation that adds replies to forum posts in bulk and returns a Message.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.BatchAddReplyParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * 自动批量回复论坛帖子服务
 */
public interface ForumReplyManageService {
    Message batchAddReply(BatchAddReplyParam param);
}
