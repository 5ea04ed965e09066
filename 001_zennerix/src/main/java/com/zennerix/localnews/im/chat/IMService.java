package com.zennerix.localnews.im.chat;

import com.zennerix.localnews.im.param.chat.GiftParam;
import com.zennerix.newidea.component.bo.Message;

/**
 * Token issuing, user refresh and gift messages for the IM service.
 */
public interface IMService {

    /**
     * 获取token
     *
     * @param userId
     * @return
     */
    String getToken(Long userId);

    /**
     * 统计刷新消息队列
     */
    void countAndPush();

    /**
     * 刷新用户昵称，以及头像
     *
     * @param userId
     */
    void updateUser(Long userId);

    /**
     * 执行打赏并发送打赏信息到融云
     * @param giftParam
     * @return
     */
    Message executeGift(GiftParam giftParam);
}
