/*
 * Runs on a ten-second cron schedule and calls setExpired on ShareCashPostService each time, then
 * reports success to the scheduler through xxl-job's ReturnT.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.hotpost.ShareCashPostService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ShareCashPostExpiredTask extends AbstractCronTask {
    @Autowired
    private ShareCashPostService shareCashPostService;

    @Override
    protected ReturnT<String> service(Object o) {
        //设置过期的红包
        shareCashPostService.setExpired();
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        // This yields the simple class name, ShareCashPostExpiredTask.
        return this.getClass().getSimpleName();
    }

    @Override
    public String cron() {
        // 每10s被执行一次
        return "0/10 * * * * ? ";
    }
}
