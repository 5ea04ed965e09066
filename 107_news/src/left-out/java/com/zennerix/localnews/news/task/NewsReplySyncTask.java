/*
 * Registers a scheduled job that, on each trigger, hands the whole comment scan to
 * ReplyScheduleService.scanningNewsReply; the job keeps no state of its own and only supplies its
 * schedule and description.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.service.ReplyScheduleService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定时扫描评论表
 */
@Component
public class NewsReplySyncTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(NewsReplySyncTask.class);
    
    @Resource
    private ReplyScheduleService replyScheduleService;
    
    @Override
    protected void executeLogic() {
        replyScheduleService.scanningNewsReply();
    }

    /**
     * Six-field Quartz-style expression: the seconds field 0/20 fires at seconds 0, 20 and 40 of
     * every minute, and '?' leaves day-of-week unspecified.
     */
    @Override
    public String cron() {
        // 每20秒
        return "0/20 * * * * ? ";
    }

    @Override
    public String jobDesc() {
        return "扫描新闻评论表";
    }

    @Override
    public String author() {
        return "张三";
    }
}
