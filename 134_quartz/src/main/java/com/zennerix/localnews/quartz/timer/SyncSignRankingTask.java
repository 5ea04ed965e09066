package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.integration.BizIntegrationSerivce;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 核对签到排行榜人数, 并选择是否开通
 */
@Component("quartzSyncSignRankingTask")
public class SyncSignRankingTask extends AbstractTask {

    @Autowired
    private BizIntegrationSerivce bizIntegrationSerivce;

    public SyncSignRankingTask() {
        // No trigger of its own: the activity part's syncSignRankingTask does the same check daily at 00:05.
        super("核对签到排行榜人数并选择是否开通", "refresh", ONCE, "每天00:05分执行");
    }

    @Override
    public Message service() {
        // Reports success whenever the call returns.
        bizIntegrationSerivce.syncSignDailySync();
        return Message.build(true);
    }
}
