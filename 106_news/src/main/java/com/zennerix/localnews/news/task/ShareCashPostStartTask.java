/*
 * Every ten seconds this task calls setStart on ShareCashPostService and returns success. It has
 * the same schedule and shape as ShareCashPostExpiredTask, but it triggers a different service
 * method.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.hotpost.ShareCashPostService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 任务: 每隔10秒就改变满足状态条件的红包状态
 */
@Component
public class ShareCashPostStartTask extends AbstractCronTask {
    @Autowired
    private ShareCashPostService shareCashPostService;

    @Override
    protected ReturnT<String> service(Object o) {
        shareCashPostService.setStart();
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        // The task is named by its simple class name, ShareCashPostStartTask.
        return this.getClass().getSimpleName();
    }

    @Override
    public String cron() {
        // 每10s被执行一次
        return "0/10 * * * * ? ";
    }
}
