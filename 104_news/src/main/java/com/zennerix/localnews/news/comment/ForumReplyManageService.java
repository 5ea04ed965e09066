/*
 * Contract for adding several custom replies to a forum post in one call, with the outcome carried
 * in a Message.
 */
package com.zennerix.localnews.news.comment;

import com.zennerix.localnews.news.model.param.BatchAddReplyParam;
import com.zennerix.newidea.component.vo.Message;

public interface ForumReplyManageService {

    /**
     * 后台-首页-批量添加调自定义评论
     *
     * @param param BatchAddReplyParam
     * @return Message.built
     */
    Message batchAddReply(BatchAddReplyParam param);
}
