/*
 * Scheduled job that rebuilds the cached hot-post earnings rankings through HotPostRankService.
 */
package com.zennerix.localnews.user.hotpost.task;

import com.zennerix.localnews.user.hotpost.HotPostRankService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class RefreshHotPostCashRankTask extends AbstractCronTask<String> {

    @Resource
    private HotPostRankService hotPostRankService;

    @Override
    protected ReturnT<String> service(String s) {
        hotPostRankService.refreshPostShareCashRank();
        // Success is reported whenever the refresh returns without throwing.
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return getClass().getSimpleName();
    }

    public String cron() {
        // Six-field cron, with seconds first: it fires at second 0, minute 0 of every hour.
        return "0 0 */1 * * ?";
    }
}
