/*
 * Declares a single push call that takes a user id and a red packet id.
 */
package com.zennerix.localnews.activity.service.redpacket.command;

public interface RedPacketPushService {

    /**
     * 红包被抢完推送消息
     */
    void pushRunOutMoney(Long userId,Long redPacketId);
}
