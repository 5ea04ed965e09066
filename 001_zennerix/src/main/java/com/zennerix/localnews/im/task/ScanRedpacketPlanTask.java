/*
 * Scheduled job that, on each tick, hands off to `RedPacketPlanService.processPlan`. All scanning
 * and activation logic lives in that service.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.activity.RedPacketPlanService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ScanRedpacketPlanTask extends AbstractCronXxlJob {
    private RedPacketPlanService redPacketPlanService;

    @Override
    protected void executeLogic() {
        redPacketPlanService.processPlan();
    }

    @Override
    public String cron() {
        // Fires every five minutes starting at minute 0, at second 0 of each hour.
        return "0 0/5 * * * ?";
    }

    @Override
    public String jobDesc() {
        return "扫描红包计划，尝试进行激活";
    }

    @Override
    public String author() {
        return "张三";
    }
}
