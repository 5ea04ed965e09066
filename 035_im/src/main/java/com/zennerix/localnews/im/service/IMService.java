/*
 * Declares per-user messaging operations: issuing a user token, writing, clearing conversation
 * messages, counting and pushing, welcome and batch messages, unreplied-count handling and user
 * update notices.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.localnews.im.param.ClearMessageParam;
import com.zennerix.localnews.im.param.RongCloudParam;
import com.zennerix.localnews.im.vo.IMMessageBean;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

public interface IMService {

    /**
     * 获取用户的token
     * @param userId
     * @return
     */
    String getToken(Long userId);

    void write(RongCloudParam param);

    /**
     * 删除会话里所有消息
     *
     * @param clearMessageParam
     */
    void remove(ClearMessageParam clearMessageParam);

    /**
     * Takes no input, so counting and pushing run together in one call.
     */
    void countAndPush();

    void sendWelcomeMsg(Long targetUserId);

    Message sendMessage(BatchMessageParam param);

    /**
     * Handles a whole list of message beans in one call rather than one at a time.
     */
    void dealBatchUnReplyNum(List<IMMessageBean> param);

    /**
     * 更新通知
     * @param userId
     */
    void updateUser(Long userId);
}
