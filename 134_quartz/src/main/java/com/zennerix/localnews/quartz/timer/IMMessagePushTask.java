package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.integration.IMIntegrationService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 即时通讯推送钉钉任务
 */
@Component("quartzIMMessagePushTask")
public class IMMessagePushTask extends AbstractTask {

    @Resource(name = "quartzIMIntegrationService")
    private IMIntegrationService imIntegrationService;

    public IMMessagePushTask() {
        // No trigger of its own: the im part's imMessagePushTask pushes the same count daily at 22:00.
        super("即时通讯钉钉监控", "push", ONCE, "对频繁发起私聊的用户进行监控,提醒运营重点监控对应的用户");
    }

    @Override
    protected Message service() {
        imIntegrationService.triggerPush();
        return Message.build(true);
    }
}
