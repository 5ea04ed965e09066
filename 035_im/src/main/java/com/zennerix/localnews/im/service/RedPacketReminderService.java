package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.param.RedPackageRemindParam;
import com.zennerix.localnews.im.param.RedPacketRemindTaskParam;
import com.zennerix.localnews.im.param.SentNoticeToChatRoomParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * 红包提醒服务
 */
public interface RedPacketReminderService {


    /**
     * 用户点击提醒动作服务，生成"发送红包提醒"的定时任务
     * @param param
     * @return
     */
    Message remind(RedPackageRemindParam param);


    /**
     * 判断是否已经提醒过
     * @param redPacketId
     * @param userId
     * @return
     */
    boolean hasReminded(Long redPacketId, String userId);

    /**
     * 到指定时间后，发送提醒红包的消息，TODO：语音
     * @return
     */
    Message sentRedPacketRemindNotice(RedPacketRemindTaskParam param);

    /**
     * 发送消息到聊天室（到达红包开启时间的点时候）
     * @param param
     * @return
     */
    Message sentNoticeMessageToChatRoom(SentNoticeToChatRoomParam param);
}
