/*
 * Writes scheduler log rows and manages jobs in the Quartz scheduler. It handles a daily monitor
 * job per news monitor index, plus one-shot jobs for news publishing and post optimization
 * notices. Each job is stored under a key built from its owning id, with its trigger under the
 * same name and group. scheduleJob is called with replace set to true, so adding again for the
 * same id swaps the job and trigger instead of failing. The parameter object travels in the job
 * data under "parameter", the entry the runtime tasks read. Scheduler errors are rethrown as
 * IllegalStateException.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.quartz.domain.QuartzMapper;
import com.zennerix.localnews.quartz.param.MonitorTaskBuildParam;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.localnews.quartz.runtime.NewsMonitorTask;
import com.zennerix.localnews.quartz.runtime.OptimizationNoticeTask;
import com.zennerix.localnews.quartz.runtime.PublishNewsTask;
import com.zennerix.localnews.quartz.service.QuartzService;
import com.zennerix.localnews.quartz.vo.QuartzLogBean;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Collections;
import java.util.Date;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 调度日志与新闻监控任务：监控任务放在程序的Quartz调度器中，参数放在任务数据的"parameter"中
 */
@Service
public class QuartzServiceImpl extends BaseService implements QuartzService {

    @Autowired
    private QuartzMapper quartzMapper;

    @Autowired
    private Scheduler scheduler;

    @Override
    public int save(QuartzLogBean record) {
        // An id is generated only when absent, so a caller-supplied id is kept.
        if (record.getId() == null) {
            record.setId(nextId());
        }
        return quartzMapper.insert(record);
    }

    @Override
    @Transactional
    public boolean addMonitor(MonitorTaskBuildParam param) {
        // The job key comes from NewsMonitorTask.jobKey, the same key removeMonitor deletes.
        JobDetail detail = JobBuilder.newJob(NewsMonitorTask.class)
                .withIdentity(NewsMonitorTask.jobKey(param.getIndexId()))
                .withDescription(param.getName())
                .build();
        detail.getJobDataMap().put("parameter", param);
        Trigger trigger = TriggerBuilder.newTrigger()
                .withIdentity(String.valueOf(param.getIndexId()), NewsMonitorTask.JOB_NAME)
                .withSchedule(CronScheduleBuilder.dailyAtHourAndMinute(Integer.parseInt(param.getFireTime()), 0))
                .build();
        try {
            // Replace is true, so re-adding an index replaces its earlier job and daily trigger.
            scheduler.scheduleJob(detail, Collections.singleton(trigger), true);
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot schedule news monitor index " + param.getIndexId(), e);
        }
        logger.info("新闻监控[{}]的指标[{}]已创建任务，每天{}点执行", param.getName(), param.getIndexId(), param.getFireTime());
        // Always answers true; failures surface as the exception above instead of false.
        return true;
    }

    @Override
    @Transactional
    public boolean removeMonitor(Long indexId) {
        try {
            // deleteJob answers false when no job exists under the key, for example for an index
            // never scheduled. Deleting the job also removes its triggers.
            return scheduler.deleteJob(NewsMonitorTask.jobKey(indexId));
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot remove news monitor index " + indexId, e);
        }
    }

    /**
     * One run of the news publish task at the news' publish time (now when it has none); a news published
     * again replaces its pending run.
     */
    @Override
    public boolean addPublish(PublishNewsBuildParam param) {
        // The key is the news id in the group "newsPublish", so a second call for the same news
        // replaces the pending run.
        Date time = scheduleOnce(PublishNewsTask.class, JobKey.jobKey(String.valueOf(param.getNewsId()), "newsPublish"), param,
                param.getStartTime(), "the publish of news " + param.getNewsId());
        logger.info("新闻[{}]的发布任务已创建，于{}执行", param.getNewsId(), time);
        return true;
    }

    /**
     * Stores the job under the key with its one run (trigger of the same key) at the time, now when it has none,
     * replacing a pending run; the job data's "parameter" is the task's parameter. Answers the time it runs.
     */
    private Date scheduleOnce(Class<? extends Job> task, JobKey key, Object param, Date time, String what) {
        JobDetail detail = JobBuilder.newJob(task).withIdentity(key).build();
        // The parameter object itself goes into the job data under "parameter", the entry the
        // tasks read back.
        detail.getJobDataMap().put("parameter", param);
        Trigger trigger = TriggerBuilder.newTrigger()
                .withIdentity(key.getName(), key.getGroup())
                .startAt(time == null ? new Date() : time)
                .build();
        try {
            scheduler.scheduleJob(detail, Collections.singleton(trigger), true);
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot schedule " + what, e);
        }
        // Returns the trigger's resolved start time, now when none was given, for the caller's log
        // line.
        return trigger.getStartTime();
    }

    /**
     * One run of the optimization notice task at the post's recommend time (now when it has none); a post
     * pooled or re-timed again replaces its pending run.
     */
    @Override
    public boolean addOptimizationNotice(OptimizationNoticeParam param) {
        // The key comes from OptimizationNoticeTask.jobKey, the same key removeOptimizationNotice
        // deletes.
        Date time = scheduleOnce(OptimizationNoticeTask.class, OptimizationNoticeTask.jobKey(param.getId()), param,
                param.getStartTime(), "the optimization notice of post " + param.getId());
        logger.info("帖子[{}]的优质头条通知任务已创建，于{}执行", param.getId(), time);
        return true;
    }

    @Override
    public boolean removeOptimizationNotice(Long postId) {
        try {
            // Answers false when no notice is pending for the post, for example one that already
            // ran or was never added.
            return scheduler.deleteJob(OptimizationNoticeTask.jobKey(postId));
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot remove the optimization notice of post " + postId, e);
        }
    }
}
