// Stand-in for the maker's framework class ScheduleService: schedules named one-off and cron callback tasks (kept in this process' memory).
package com.zennerix.newidea.component.schedule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import com.xxl.job.core.biz.model.ReturnT;
import com.zennerix.newidea.component.schedule.builder.CronTask;
import com.zennerix.newidea.component.schedule.builder.OnceTask;

@Component
public class ScheduleService {

    private static final Logger log = LoggerFactory.getLogger(ScheduleService.class);

    private final LocalScheduler scheduler;

    public ScheduleService(LocalScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Schedules the task (replacing one of the same name). */
    public boolean push(OnceTask task) {
        return scheduler.scheduleOnce(task.getTaskName(), task.getExecuteTime(),
                () -> report(task.getTaskName(), task.getCallback().callback(task.getCallbackParam())));
    }

    /** Schedules the task (replacing one of the same name). */
    public boolean push(CronTask task) {
        return scheduler.scheduleCron(task.getTaskName(), task.getCron(),
                () -> report(task.getTaskName(), task.getCallback().callback(task.getCallbackParam())));
    }

    /** Cancels the named task; false when none was scheduled. */
    public boolean remove(String taskName) {
        return scheduler.cancel(taskName);
    }

    private static void report(String taskName, ReturnT<String> result) {
        if (result != null && result.getCode() != ReturnT.SUCCESS_CODE) {
            log.warn("task {} failed: {}", taskName, result.getMsg());
        }
    }
}
