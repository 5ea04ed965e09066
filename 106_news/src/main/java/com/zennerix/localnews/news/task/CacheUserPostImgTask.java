/*
 * Caches users' post images and notes from the last hour on each scheduled run. The scheduling
 * base class calls service() on the cron() schedule, and both caching calls receive the same start
 * time.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.note.NoteService;
import com.zennerix.localnews.news.post.ForumPostFacadeService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.zennerix.newidea.component.tools.DateUtils;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Calendar;
import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定时缓存用户帖子图片、小纸条,每30分钟执行一次
 */
@Component
public class CacheUserPostImgTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(CacheUserPostImgTask.class);

    @Resource
    private ForumPostFacadeService forumPostFacadeService;
    @Resource
    private NoteService noteService;

    /**
     * Runs are 30 minutes apart (cron "30 0/30 * * * ?" fires at hh:00:30 and hh:30:30), but the
     * window reaches back an hour, so each window overlaps the previous one by half. For example,
     * a run at 10:30:30 starts from 09:30:30.
     */
    @Override
    protected ReturnT<String> service(String param) {
        log.info(".....................................定时缓存用户帖子图片、小纸条 begin...................................");
        // 起始时间为一小时前
        Date startTime = DateUtils.addField(new Date(), Calendar.HOUR_OF_DAY, -1);
        // 执行定时任务
        forumPostFacadeService.cacheUserPostImg(startTime);
        // Runs only after post image caching returns. An exception there propagates past this call
        // and past the success result.
        noteService.cacheUserNote(startTime);
        log.info(".....................................定时缓存用户帖子图片、小纸条 end.....................................");
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "cacheUserPostImgTask";
    }

    @Override
    public String cron() {
        return "30 0/30 * * * ? ";
    }

    @Override
    public String description() {
        return "定时缓存用户帖子图片、小纸条";
    }

}
