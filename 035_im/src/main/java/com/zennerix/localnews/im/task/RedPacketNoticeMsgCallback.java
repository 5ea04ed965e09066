/*
 * Callback that sends a red-packet start reminder message into a chat room. It forwards the
 * SentNoticeToChatRoomParam to RedPacketReminderService.sentNoticeMessageToChatRoom and translates
 * the returned Message into the ReturnT the scheduler receives.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.param.SentNoticeToChatRoomParam;
import com.zennerix.localnews.im.service.RedPacketReminderService;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.zennerix.newidea.component.vo.Message;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 发送红包开抢消息提醒
 *
 */
@Component
public class RedPacketNoticeMsgCallback extends AbstractTaskCallback<SentNoticeToChatRoomParam> {

    private static final Logger log = LoggerFactory.getLogger(RedPacketNoticeMsgCallback.class);

    @Autowired
    private RedPacketReminderService redPacketReminderService;

    @Override
    protected ReturnT<String> service(SentNoticeToChatRoomParam sentRedPacketNoticeParam) {

        // With a null parameter the service is not called and the plain FAIL result is returned.
        if (Objects.nonNull(sentRedPacketNoticeParam)) {
            Message message = redPacketReminderService.sentNoticeMessageToChatRoom(sentRedPacketNoticeParam);
            if (!message.isSuccess()) {
                log.warn("发送红包开抢的消息失败，请求参数: [{}]， 失败信息: [{}]", sentRedPacketNoticeParam, message.getMessages());
                // A failed Message becomes FAIL_CODE with its last message as the result text,
                // after the full message list is logged at warn level.
                ReturnT<String> res = new ReturnT<String>(ReturnT.FAIL_CODE, null);
                res.setMsg(message.getLastMessage());
                return res;
            }
            return ReturnT.SUCCESS;
        }

        return ReturnT.FAIL;
    }
}
