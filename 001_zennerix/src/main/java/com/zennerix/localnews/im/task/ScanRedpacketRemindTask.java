/*
 * Scheduled job that, on each tick, hands off to the reminder service's group-message path. It
 * shares that service with the user-reminder job, which calls a different method.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.activity.RedPacketReminderService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ScanRedpacketRemindTask extends AbstractCronXxlJob {
    private RedPacketReminderService redPacketReminderService;

    @Override
    protected void executeLogic() {
        redPacketReminderService.processRemind();
    }

    @Override
    public String cron() {
        // Fires at second 0 of every minute.
        return "0 0/1 * * * ?";
    }

    @Override
    public String jobDesc() {
        return "扫描红包的系统提示消息，发送到对应的群聊中";
    }

    @Override
    public String author() {
        return "张三";
    }
}
