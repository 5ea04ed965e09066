/*
 * Scheduled job that, on each tick, hands off to `RedPacketDetailService.processStatusPlan`, which
 * owns moving packets into the claimable state.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.activity.RedPacketDetailService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ScanRedpacketStatusTask extends AbstractCronXxlJob {
    private RedPacketDetailService redPacketDetailService;

    @Override
    protected void executeLogic() {
        redPacketDetailService.processStatusPlan();
    }

    @Override
    public String cron() {
        // Fires at second 0 of every minute.
        return "0 0/1 * * * ?";
    }

    @Override
    public String jobDesc() {
        return "将红包变更为可领取状态";
    }

    @Override
    public String author() {
        return "张三";
    }
}
