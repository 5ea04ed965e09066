/*
 * Wraps the push Feign client. pushMsg forwards any message unchanged, and pushSignNotificationMsg
 * builds one fixed sign-in reminder, addresses it to a whole set of users and sends it through
 * pushMsg.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.PushMsgSupplyFeignService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;

import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 推送消息集成服务：通过消息服务(localnews-msg)推送
 */
@Service("activityPushMsgIntegrationService")
public class PushMsgIntegrationService {

    private static final String SIGN_NOTIFICATION_TITLE = "签到提醒";

    private static final String SIGN_NOTIFICATION_CONTENT = "你今天还没有签到哦，断签后连续签到天数将重新计算，快来签到吧~";

    private final PushMsgSupplyFeignService pushMsgSupplyFeignService;

    public PushMsgIntegrationService(PushMsgSupplyFeignService pushMsgSupplyFeignService) {
        this.pushMsgSupplyFeignService = pushMsgSupplyFeignService;
    }

    public void pushMsg(PushMessage message) {
        pushMsgSupplyFeignService.pushMsg(message);
    }

    /**
     * 提醒昨日签到、今日未签到的用户签到，一条消息推给全部用户
     */
    public void pushSignNotificationMsg(Set<Long> userIds) {
        // A null or empty set sends nothing.
        if (CollectionUtils.isEmpty(userIds)) {
            return;
        }
        PushMessage message = PushMessage.build(SIGN_NOTIFICATION_TITLE, SIGN_NOTIFICATION_CONTENT);
        // The same title and text go both into the notification and into the jump payload.
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                .setTitle(SIGN_NOTIFICATION_TITLE)
                .setContent(SIGN_NOTIFICATION_CONTENT));
        // User ids travel as strings, e.g. 1001L becomes "1001"; because the input is a set, each
        // user appears once.
        message.setUserIds(userIds.stream().map(String::valueOf).collect(Collectors.toList()));
        // Sent as a single call, not one call per user.
        pushMsg(message);
    }
}
