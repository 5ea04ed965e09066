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
        // Daily at 19:00 for users who signed in yesterday but not today.
        super("向昨日签到今日未签到的人发送消息推送", "refresh", "0 0 19 * * ?", "每天19:00分执行");
    }

    @Override
    public Message service() {
        // Selection and sending are done by the biz service.
        bizIntegrationSerivce.syncSignNotification();
        return Message.build(true);
    }
}
