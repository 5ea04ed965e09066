/*
 * Scheduled job that syncs short videos through VideoSyncService.sync three times an hour and
 * reports success to the scheduler.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.VideoSyncService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 小视频同步任务
 */
@Component
public class SyncVideoTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncVideoTask.class);

    @Resource
    private VideoSyncService videoSyncService;

    /**
     * SUCCESS is returned once sync returns normally; an exception from sync propagates and skips
     * the end log.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始同步小视频数据! 当前时间：{}", new Date());
        videoSyncService.sync();
        log.info("结束同步小视频数据! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncVideoTask";
    }

    /**
     * Fires at :10, :30 and :50, five minutes before each of SyncNewsTask's runs at :15, :35 and
     * :55.
     */
    public String cron() {
        return "0 10/20 * * * ?";
    }

    public String description() {
        return "小视频同步任务";
    }

}
