// Stand-in for the maker's framework: runs named one-off and cron tasks in this process (Spring TaskScheduler).
package com.zennerix.newidea.component.schedule;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.stereotype.Component;

/**
 * Settings: newidea.schedule.pool-size (threads, default 4); newidea.schedule.cron-jobs-enabled (default true):
 * false keeps the fixed cron jobs (AbstractCronTask, AbstractCronXxlJob, AbstractCustomJob) from being started here.
 */
@Component
public class LocalScheduler {

    private static final Logger log = LoggerFactory.getLogger(LocalScheduler.class);

    private final ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();
    private final Map<String, ScheduledFuture<?>> tasks = new ConcurrentHashMap<>();
    private final boolean cronJobsEnabled;

    public LocalScheduler(@Value("${newidea.schedule.pool-size:4}") int poolSize,
                          @Value("${newidea.schedule.cron-jobs-enabled:true}") boolean cronJobsEnabled) {
        this.cronJobsEnabled = cronJobsEnabled;
        scheduler.setPoolSize(poolSize);
        scheduler.setThreadNamePrefix("newidea-schedule-");
        scheduler.setErrorHandler(t -> log.error("scheduled task failed", t));
        scheduler.initialize();
    }

    public boolean isCronJobsEnabled() {
        return cronJobsEnabled;
    }

    /** Runs the task once at the given time (at once when it is past); a task of the same name is replaced. */
    public boolean scheduleOnce(String name, Date time, Runnable task) {
        cancel(name);
        Date when = time == null ? new Date() : time;
        tasks.put(name, scheduler.schedule(() -> {
            tasks.remove(name);
            task.run();
        }, when));
        return true;
    }

    /** Runs the task on the cron expression (6 fields, or 7 with a year field that is * or ?). */
    public boolean scheduleCron(String name, String cron, Runnable task) {
        cancel(name);
        tasks.put(name, scheduler.schedule(task, new CronTrigger(toSpringCron(cron))));
        return true;
    }

    /** Cancels the named task; false when there was none. */
    public boolean cancel(String name) {
        ScheduledFuture<?> future = tasks.remove(name);
        return future != null && future.cancel(false);
    }

    public boolean exists(String name) {
        return tasks.containsKey(name);
    }

    static String toSpringCron(String cron) {
        String[] fields = cron.trim().split("\\s+");
        for (int i = 0; i < fields.length; i++) {
            // Quartz reads "/n" as "0/n"; Spring's parser needs the start value
            if (fields[i].startsWith("/")) {
                fields[i] = "0" + fields[i];
            }
        }
        if (fields.length == 7) {
            if (!"*".equals(fields[6]) && !"?".equals(fields[6])) {
                throw new IllegalArgumentException("cron with a fixed year is not supported: " + cron);
            }
            return String.join(" ", java.util.Arrays.copyOf(fields, 6));
        }
        return String.join(" ", fields);
    }

    @PreDestroy
    public void shutdown() {
        scheduler.shutdown();
    }
}
