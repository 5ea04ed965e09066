/*
 * Declares saving a user's complaint against another chat user.
 */
package com.zennerix.localnews.im.chat;

import com.zennerix.localnews.im.param.chat.ChatComplainParam;

public interface ChatComplainService {
    /**
     * 保存投诉记录
     * @param param
     */
    void saveComplain(ChatComplainParam param);
}
