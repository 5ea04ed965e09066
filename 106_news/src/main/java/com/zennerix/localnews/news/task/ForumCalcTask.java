package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Not a bean: the quartz part's ForumCalcTask runs the same count every ten minutes, these half hours among them.
 */
public class ForumCalcTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(ForumCalcTask.class);

    @Resource
    private ForumPostStatisticService forumPostStatisticService;

    @Override
    protected void executeLogic() {
        // Recomputes participant counts. The method takes no arguments and returns nothing.
        forumPostStatisticService.calcParticipantsNum();
    }

    @Override
    public String cron() {
        // Fires at minute 0 and 30 of every hour.
        return "0 0/30 * * * ? *";
    }

    @Override
    public String jobDesc() {
        return "社区相关计算";
    }

    @Override
    public String author() {
        return "张明";
    }
}
