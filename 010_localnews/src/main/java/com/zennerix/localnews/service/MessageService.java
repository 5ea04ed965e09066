package com.zennerix.localnews.service;

/**
 * 聊天信息.
 */
public interface MessageService {

    /** 同步用户最后聊天时间到本地人推荐库 */
    void syncLastChatTime();
}
