/*
 * Declares a deprecated Spring component job on AbstractCustomJob, scheduled through a Quartz cron
 * expression to fire once a day at one in the morning.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.simhash.RepeatCheckService;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 重新加载最近数据
 */
@Component
@Deprecated
public class ReloadRepeatCheckJob extends AbstractCustomJob {

    @Resource
    private RepeatCheckService repeatCheckService;

    public ReloadRepeatCheckJob() {
        // Quartz cron fields run second, minute, hour, day of month, month, day of week, so "0 0 1
        // * * ?" fires at 01:00:00 every day, and "?" leaves the weekday unset.
        super("repeatNewsCheckDataLoader", "0 0 1 * * ?", "每天凌晨一点钟，重新加载最近的新闻数据用于重复新闻检测");
    }

    @Override
    public Message service() {
        return Message.build();
    }


}
