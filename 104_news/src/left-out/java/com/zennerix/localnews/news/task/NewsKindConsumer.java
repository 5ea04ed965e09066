/*
 * Scheduled, deprecated task that ignores its parameter, runs NewsQuartzService.syncMykindToData
 * and reports success when the call returns.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.service.NewsQuartzService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@Deprecated
public class NewsKindConsumer extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(NewsKindConsumer.class);

    @Resource
    private NewsQuartzService newsQuartzService;

    @Override
    protected ReturnT<String> service(String param) {
        newsQuartzService.syncMykindToData();
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "newsKindConsumer";
    }

    public String cron() {
        // Quartz expression that fires at second 0 of every fifth minute: minute 0, 5, 10 and so
        // on.
        return "0 0/5 * * * ?";
    }

    public String description() {
        return "用户新闻频道同步";
    }
}
