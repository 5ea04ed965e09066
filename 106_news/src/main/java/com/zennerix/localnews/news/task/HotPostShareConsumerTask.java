/*
 * Scheduled job registered to fire every minute. Its service method writes a start log line and an
 * end log line, then returns success to the scheduler.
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
public class HotPostShareConsumerTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(HotPostShareConsumerTask.class);

    /**
     * Filled through the Lombok-generated constructor, as in the sibling tasks.
     */
    public final HotPostSettlementService hotPostSettlementService;

    @Override
    protected ReturnT<String> service(String s) {
        log.info("==================热文帖子有效阅读计算定时任务开启===================");
        log.info("==================热文帖子有效阅读计算定时任务结束===================");
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "每分钟计算用户的热文帖子有效阅读数据_LOCAL_NEWS_NEWS";
    }

    @Override
    public String cron() {
        return "0 */1 * * * ?";
    }
}
