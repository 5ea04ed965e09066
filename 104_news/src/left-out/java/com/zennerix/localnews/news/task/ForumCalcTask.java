/*
 * Every ten minutes it triggers the statistic service's calculation of topic participant counts
 * and logs before and after. The parameter is not read, and the task reports success unless that
 * call throws.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定时任务：社区相关计算数据
 *
 */
@Component
public class ForumCalcTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(ForumCalcTask.class);


    @Resource
    private ForumPostStatisticService forumPostStatisticService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info(".....................................社区相关计算 begin...................................");

        // 计算话题参与人数
        forumPostStatisticService.calcParticipantsNum();

        log.info(".....................................社区相关计算 end.....................................");
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "forumCalcTask";
    }

    @Override
    public String cron() {
        // Seven Quartz-style fields, seconds first with a trailing year field: fires at second 0
        // of minutes 0, 10, 20, 30, 40 and 50.
        return "0 0/10 * * * ? *";
    }

    @Override
    public String description() {
        return "社区相关计算";
    }
}
