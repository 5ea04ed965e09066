/*
 * Callback that sends the red-packet start push notification by passing a RedPacketRemindTaskParam
 * to RedPacketReminderService.sentRedPacketRemindNotice. A null parameter gives FAIL, a failed
 * Message gives FAIL_CODE with the service's last message, and a successful one gives SUCCESS.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.param.RedPacketRemindTaskParam;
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
 * 发送红包开抢的推送
 *
 */
@Component
public class RedPacketRemindCallback extends AbstractTaskCallback<RedPacketRemindTaskParam> {

    private static final Logger log = LoggerFactory.getLogger(RedPacketRemindCallback.class);

    /**
     * Injected through the constructor and final, so the callback cannot be built without the
     * reminder service.
     */
    private final RedPacketReminderService redPacketReminderService;

    @Autowired
    public RedPacketRemindCallback(RedPacketReminderService redPacketReminderService) {
        this.redPacketReminderService = redPacketReminderService;
    }

    @Override
    protected ReturnT<String> service(RedPacketRemindTaskParam taskParam) {

        if (Objects.nonNull(taskParam)) {
            Message message = redPacketReminderService.sentRedPacketRemindNotice(taskParam);
            if (!message.isSuccess()) {
                log.warn("发送红包开抢的推送，请求参数: [{}]， 失败信息: [{}]", taskParam, message.getMessages());
                // Only the last message reaches the scheduler; the full list appears in the warn
                // log just above.
                ReturnT<String> res = new ReturnT<String>(ReturnT.FAIL_CODE, null);
                res.setMsg(message.getLastMessage());
                return res;
            }
            return ReturnT.SUCCESS;
        }

        return ReturnT.FAIL;
    }
}
