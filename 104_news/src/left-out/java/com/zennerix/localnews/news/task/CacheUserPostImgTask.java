/*
 * Every half hour it asks the forum post service to cache users' post images and then the note
 * service to cache users' notes, giving both the same start time of one hour before the run.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.service.ForumPostFacadeService;
import com.zennerix.localnews.news.service.NoteService;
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
 * 用户帖子图片、小纸条缓存定时任务
 */
@Component
public class CacheUserPostImgTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(CacheUserPostImgTask.class);

    @Resource
    private ForumPostFacadeService forumPostFacadeService;

    @Resource
    private NoteService noteService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info(".....................................定时缓存用户帖子图片、小纸条 begin...................................");

        // The start time is computed once and shared by both calls. Runs are 30 minutes apart, so
        // each one-hour window overlaps the previous run's; e.g. a run at 10:30:30 passes
        // 09:30:30.
        Date startTime = DateUtils.addField(new Date(), Calendar.HOUR_OF_DAY, -1);
        // 缓存用户的帖子图片
        forumPostFacadeService.cacheUserPostImg(startTime);

        // 缓存用户的小纸条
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
        // Quartz-style fields with seconds first: fires at second 30 of minutes 0 and 30 of every
        // hour.
        return "30 0/30 * * * ? ";
    }

    @Override
    public String description() {
        return "定时缓存用户帖子图片、小纸条";
    }
}
