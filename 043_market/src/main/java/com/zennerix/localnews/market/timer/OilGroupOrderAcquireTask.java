/*
 * Every run fetches orders from acquireService for a sliding time window and hands each one,
 * together with that window, to handleThirdPartyOrder. The outcome is reported to the job
 * scheduler as a ReturnT, with any failure logged and turned into FAIL.
 */
package com.zennerix.localnews.market.timer;

import com.zennerix.localnews.market.order.thirdparty.OilGroupOrderAcquireService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.time.LocalDateTime;

/**
 * 拉取团油订单：每10分钟拉取最近20分钟内更新的第三方订单并处理（推送、收益入账）
 */
@Component
public class OilGroupOrderAcquireTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(OilGroupOrderAcquireTask.class);

    private final OilGroupOrderAcquireService acquireService;

    public OilGroupOrderAcquireTask(OilGroupOrderAcquireService acquireService) {
        this.acquireService = acquireService;
    }

    /**
     * 立即执行一次
     */
    public ReturnT<String> execute(String param) {
        // Goes through the inherited run rather than calling service directly.
        return run(param);
    }

    @Override
    protected ReturnT<String> service(String param) {
        try {
            // The window covers the 20 minutes up to now, twice the cron interval. Consecutive
            // runs therefore overlap by 10 minutes, and an order updated in that span is fetched
            // again.
            LocalDateTime end = LocalDateTime.now();
            LocalDateTime start = end.minusMinutes(20);
            // The handler receives the same start and end as the fetch, plus true, true, false,
            // matching what ThirdPartyOrderMockServiceImpl passes. An exception on any order skips
            // the rest of this run.
            acquireService.getThirdPartyOrder(start, end, null).forEach(order -> acquireService.handleThirdPartyOrder(order, start, end, true, true, false));
            return ReturnT.SUCCESS;
        } catch (Exception e) {
            log.error("拉取团油订单失败", e);
            return ReturnT.FAIL;
        }
    }

    @Override
    public String taskName() {
        return "OIL_GROUP_ORDER_ACQUIRE_TASK";
    }

    @Override
    public String cron() {
        // Fires at second 0 of every tenth minute, such as 10:00:00 and 10:10:00.
        return "0 0/10 * * * ?";
    }

    @Override
    public String description() {
        return "拉取团油订单";
    }
}
