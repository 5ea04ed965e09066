/*
 * Scheduled job that, on each tick, hands off to the reminder service's subscriber-notification
 * path. It shares that service with the group-reminder job.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.activity.RedPacketReminderService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ScanRedpacketUserRemindTask extends AbstractCronXxlJob {
    private RedPacketReminderService redPacketReminderService;

    @Override
    protected void executeLogic() {
        redPacketReminderService.processUserRemind();
    }

    @Override
    public String cron() {
        // Fires at second 0 of every minute, the same schedule as the group-reminder job.
        return "0 0/1 * * * ?";
    }

    @Override
    public String jobDesc() {
        return "扫描待开始的红包，给订阅了的用户进行提醒";
    }

    @Override
    public String author() {
        return "张三";
    }
}
