/*
 * Daily at 02:00, this scheduled job has the hot post settlement service settle hot post cash, and
 * logs before and after the call. The service instance arrives through the Lombok-generated
 * constructor.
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
public class HotPostShareSettlementTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(HotPostShareSettlementTask.class);

    private final HotPostSettlementService hotPostSettlementService;

    @Override
    protected ReturnT<String> service(String s) {
        log.info("==================热文帖子结算定时任务开启===================");
        // Failures are logged rather than rethrown, so the scheduler always sees SUCCESS.
        try {
            hotPostSettlementService.settlementHotPostCash();
        } catch (Exception e) {
            log.error("热文帖子结算定时任务处理失败", e);
        }
        log.info("==================热文帖子结算定时任务结束===================");
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "热文分享结算任务，每天凌晨两点执行一次";
    }

    @Override
    public String cron() {
        // Fires at second 0, minute 0, hour 2 each day, ahead of the 09:00 push task.
        return "0 0 2 * * ?";
    }


}
