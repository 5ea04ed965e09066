/*
 * Once a day at 09:00, this scheduled job asks the hot post settlement service to push settlement
 * messages, and logs before and after the call.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.hotpost.HotPostSettlementService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class HotPostSettlementPushTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(HotPostSettlementPushTask.class);

    private final HotPostSettlementService hotPostSettlementService;

    @Override
    protected ReturnT<String> service(String s) {
        log.info("==================热文帖子结算推送定时任务开启===================");
        // Any exception is logged and swallowed, so the job reports success to the scheduler even
        // when pushing fails.
        try {
            hotPostSettlementService.pushSettlementMsg();
        } catch (Exception e) {
            log.error("热文帖子结算推送定时任务处理失败", e);
        }
        log.info("==================热文帖子结算推送定时任务结束===================");
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "热文分享结算推送任务，每天上午九点执行一次";
    }

    @Override
    public String cron() {
        // The fields are second 0, minute 0, hour 9, every day. This runs seven hours after the
        // 02:00 settlement task, which calls the same service.
        return "0 0 9 * * ?";
    }

}
