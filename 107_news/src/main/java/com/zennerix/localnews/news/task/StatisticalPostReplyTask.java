/*
 * Schedules a job that, at each trigger, delegates to NewNewsReplyService.statisticalPostReply;
 * the service is injected through the constructor, and the job adds nothing of its own beyond its
 * schedule and description.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.comment.NewNewsReplyService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定时统计帖子评论回复并发送提醒
 */
@Component
public class StatisticalPostReplyTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(StatisticalPostReplyTask.class);

    private final NewNewsReplyService newNewsReplyService;

    public StatisticalPostReplyTask(NewNewsReplyService newNewsReplyService) {
        this.newNewsReplyService = newNewsReplyService;
    }

    @Override
    protected void executeLogic() {
        newNewsReplyService.statisticalPostReply();
    }

    /**
     * Seconds and minutes are fixed at 0, so the job fires once at the top of each listed hour,
     * and the trailing '?' leaves day-of-week unspecified.
     */
    @Override
    public String cron() {
        /**
         * 每天9、12、18、21点执行
         */
        return "0 0 9,12,18,21 * * ? ";
    }

    @Override
    public String jobDesc() {
        return "动态评论回复提醒";
    }

    @Override
    public String author() {
        return "张三";
    }
}
