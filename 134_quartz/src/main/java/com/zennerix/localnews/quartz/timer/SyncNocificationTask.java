package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.integration.BizIntegrationSerivce;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 向昨日签到今日未签到的人发送消息推送
 */
@Component
public class SyncNocificationTask extends AbstractTask {

    @Autowired
    private BizIntegrationSerivce bizIntegrationSerivce;

    public SyncNocificationTask() {
        // No trigger of its own: the activity part's syncNotificationTask sends the same reminder daily at 19:00.
        super("向昨日签到今日未签到的人发送消息推送", "refresh", ONCE, "每天19:00分执行");
    }

    @Override
    public Message service() {
        // Selection and sending are done by the biz service.
        bizIntegrationSerivce.syncSignNotification();
        return Message.build(true);
    }
}
