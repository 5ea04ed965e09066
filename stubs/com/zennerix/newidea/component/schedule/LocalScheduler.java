// Stand-in for the maker's framework: runs named one-off and cron tasks through the program's Quartz Scheduler, whose
// clustered JDBC job store (spring.quartz settings, QRTZ_* tables) both programs share: each firing runs in one program.
package com.zennerix.newidea.component.schedule;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.matchers.GroupMatcher;
import org.quartz.listeners.SchedulerListenerSupport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ClassUtils;

import com.alibaba.fastjson.JSON;

/**
 * A task is a Quartz job of group "newidea" named as the task, run by ScheduledTaskJob: its data holds the class of the
 * bean that does the work and the parameter as text (a String as it is, else its JSON), so either program can run it.
 * Setting newidea.schedule.cron-jobs-enabled (default true): false keeps the fixed cron jobs (AbstractCronTask,
 * AbstractCronXxlJob, AbstractCustomJob) from being registered. At start, before the scheduler runs, the store keeps
 * only the fixed cron jobs this program registered (none when false), so none that an earlier program left runs here.
 * The store's tables change in a transaction of their own, which holds the cluster's lock (QRTZ_LOCKS) to its end; a
 * fixed cron job's transaction reads committed rows, so once it holds the lock it sees the job the other program stored.
 */
@Component
@Lazy(false)
public class LocalScheduler {

    static final String GROUP = "newidea";
    static final String FIXED_CRON_GROUP = "fixed-cron";

    private static final Logger log = LoggerFactory.getLogger(LocalScheduler.class);

    private final Scheduler scheduler;
    private final boolean cronJobsEnabled;
    private final Set<TriggerKey> fixedCrons = ConcurrentHashMap.newKeySet();

    public LocalScheduler(Scheduler scheduler, @Value("${newidea.schedule.cron-jobs-enabled:true}") boolean cronJobsEnabled) {
        this.scheduler = scheduler;
        this.cronJobsEnabled = cronJobsEnabled;
        try {
            scheduler.getListenerManager().addSchedulerListener(new SchedulerListenerSupport() {
                @Override
                public void schedulerStarting() {
                    dropOtherFixedCrons();
                }
            });
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot listen to the scheduler", e);
        }
    }

    public boolean isCronJobsEnabled() {
        return cronJobsEnabled;
    }

    /** Runs the bean's task once at the given time (at once when it is past); a task of the same name is replaced. */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public boolean scheduleOnce(String name, Date time, Object bean, Object param) {
        return schedule(job(name, bean, param), TriggerBuilder.newTrigger().startAt(time == null ? new Date() : time));
    }

    /** Runs the bean's task on the Quartz cron expression; a task of the same name is replaced. */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public boolean scheduleCron(String name, String cron, Object bean, Object param) {
        return schedule(job(name, bean, param), TriggerBuilder.newTrigger().withSchedule(cronSchedule(cron)));
    }

    /** Registers the bean's fixed cron task under the name when cron jobs are enabled. */
    @Transactional(propagation = Propagation.REQUIRES_NEW, isolation = Isolation.READ_COMMITTED)
    public void scheduleFixedCron(String name, String cron, Object bean) {
        scheduleFixedCron(job(name, bean, null), cron);
    }

    /** Registers the fixed cron job when cron jobs are enabled; one stored with the same cron stays as it is. */
    @Transactional(propagation = Propagation.REQUIRES_NEW, isolation = Isolation.READ_COMMITTED)
    public void scheduleFixedCron(JobDetail job, String cron) {
        if (!cronJobsEnabled) {
            return;
        }
        TriggerKey key = TriggerKey.triggerKey(job.getKey().toString(), FIXED_CRON_GROUP);
        fixedCrons.add(key);
        try {
            Trigger stored = scheduler.getTrigger(key);
            if (stored instanceof CronTrigger && ((CronTrigger) stored).getCronExpression().equals(cron.trim())) {
                return;
            }
            scheduler.scheduleJob(job, Collections.singleton(TriggerBuilder.newTrigger().withIdentity(key).forJob(job)
                    .withSchedule(cronSchedule(cron)).build()), true);
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot schedule job " + job.getKey(), e);
        }
    }

    /** Cancels the named task; false when there was none. */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public boolean cancel(String name) {
        try {
            return scheduler.deleteJob(JobKey.jobKey(name, GROUP));
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot cancel task " + name, e);
        }
    }

    public boolean exists(String name) {
        try {
            return scheduler.checkExists(JobKey.jobKey(name, GROUP));
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot look up task " + name, e);
        }
    }

    private boolean schedule(JobDetail job, TriggerBuilder<?> trigger) {
        try {
            scheduler.deleteJob(job.getKey());
            scheduler.scheduleJob(job, Collections.singleton(trigger.withIdentity(job.getKey().getName(), GROUP)
                    .forJob(job).build()), true);
            return true;
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot schedule task " + job.getKey().getName(), e);
        }
    }

    private static JobDetail job(String name, Object bean, Object param) {
        JobDataMap data = new JobDataMap();
        data.put(ScheduledTaskJob.BEAN, ClassUtils.getUserClass(bean).getName());
        if (param != null) {
            data.put(ScheduledTaskJob.PARAM, param instanceof String ? param : JSON.toJSONString(param));
        }
        return JobBuilder.newJob(ScheduledTaskJob.class).withIdentity(name, GROUP).usingJobData(data).build();
    }

    /** A firing missed while no program ran is skipped, as it was when each program kept its own schedule. */
    private static CronScheduleBuilder cronSchedule(String cron) {
        return CronScheduleBuilder.cronSchedule(cron.trim()).withMisfireHandlingInstructionDoNothing();
    }

    /** Drops the stored fixed cron jobs that this program did not register, as the scheduler starts (before it runs). */
    private void dropOtherFixedCrons() {
        try {
            int dropped = 0;
            for (TriggerKey key : scheduler.getTriggerKeys(GroupMatcher.triggerGroupEquals(FIXED_CRON_GROUP))) {
                if (!fixedCrons.contains(key) && scheduler.unscheduleJob(key)) {
                    dropped++;
                }
            }
            log.info("{} fixed cron jobs registered, {} stored ones that this program does not run dropped", fixedCrons.size(),
                    dropped);
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot clean the fixed cron jobs", e);
        }
    }
}
