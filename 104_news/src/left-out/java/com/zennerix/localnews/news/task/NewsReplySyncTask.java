/*
 * Scheduled task that logs a line and then runs NewsQuartzService.scanningNewsReply to scan the
 * news reply table. The param argument is unused, and success is returned whenever the scan
 * returns.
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
public class NewsReplySyncTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(NewsReplySyncTask.class);

    @Resource
    private NewsQuartzService newsQuartzService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info("扫描新闻评论表");
        newsQuartzService.scanningNewsReply();
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "newsReplySyncTask";
    }

    public String cron() {
        // Quartz expression that fires every 20 seconds from second 0, that is at seconds 0, 20
        // and 40 of each minute.
        return "0/20 * * * * ? ";
    }

    public String description() {
        return "扫描新闻评论表" ;
    }
}
