/*
 * Declares storing incoming chat messages, checking and clearing per-user history marks, and
 * writing server-sent messages straight to the database.
 */
package com.zennerix.localnews.im.chat;

import com.zennerix.egg.common.param.BaseUserParam;
import com.zennerix.localnews.im.param.RongCloudParam;

import java.util.Date;
import java.util.List;

public interface ConsumeService {


    /**
     * 写入消息
     *
     * @param msg
     */
    void write(RongCloudParam msg);

    /**
     * 是否有历史消息
     *
     * @param userId
     * @return
     */
    boolean hasHistoryMsg(BaseUserParam userId);

    /**
     * 清理历史标记
     *
     * @param date
     */
    void removeHistoryCache(Date date);

    /**
     * Takes a whole list at once, unlike write, which takes a single message.
     */
    void serverSendMsgToDB(List<RongCloudParam> rongCloudParam);

}
