/*
 * Registers a job named syncNews that fires every 30 minutes; its service step just builds and
 * returns a Message.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.service.PhpNewsSyncService;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SyncPhpNewsJob extends AbstractCustomJob {

    @Resource
    private PhpNewsSyncService phpNewsSyncService;

    public SyncPhpNewsJob() {
        // Quartz cron: second 0 of minutes 0 and 30, every hour.
        super("syncNews", "0 0/30 * * * ?", "php新闻同步任务");
    }

    @Override
    public Message service() {
        return Message.build();
    }
}
