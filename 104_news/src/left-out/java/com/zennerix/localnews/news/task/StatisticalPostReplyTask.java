/*
 * Scheduled task for the post reply reminder. It runs NewNewsReplyService.statisticalPostReply and
 * returns success if the call finishes without throwing.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.comment.NewNewsReplyService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StatisticalPostReplyTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(StatisticalPostReplyTask.class);

    @Autowired
    private NewNewsReplyService newNewsReplyService;

    @Override
    protected ReturnT<String> service(String param) {
        newNewsReplyService.statisticalPostReply();
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "statisticalPostReplyTask";
    }

    public String cron() {
        // Fires at second 0 of minute 0 at 09:00, 12:00, 18:00 and 21:00 each day.
        return "0 0 9,12,18,21 * * ? ";
    }

    public String description() {
        return "动态评论回复提醒";
    }
}
