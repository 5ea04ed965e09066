/*
 * Every five minutes it asks the post statistic service to refresh posts' like data, then reports
 * success. Exceptions from that call are not caught here.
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
 * @Description: 定时修改帖子的点赞数据
 */
@Component
public class PostLikeRefreshTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(PostLikeRefreshTask.class);
    @Resource
    private ForumPostStatisticService forumPostStatisticService;
    @Override
    protected ReturnT<String> service(String param) {
        log.info("定时修改帖子点赞数据..............");
        forumPostStatisticService.doRefreshLikeInfo();
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "postLikeRefreshTask";
    }

    @Override
    public String cron() {
        // Fires at second 0 of minute 3 and every five minutes after it within each hour (3, 8, …,
        // 58).
        return "0 3/5 * * * ? ";
    }

    @Override
    public String description() {
        return "定时修改帖子点赞数据";
    }
}
