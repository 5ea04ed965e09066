// Stand-in for the maker's framework class ScheduleService: schedules named one-off and cron callback tasks (in the Quartz store both programs share, see LocalScheduler).
package com.zennerix.newidea.component.schedule;

import org.springframework.stereotype.Component;

import com.zennerix.newidea.component.schedule.builder.CronTask;
import com.zennerix.newidea.component.schedule.builder.OnceTask;

@Component
public class ScheduleService {

    private final LocalScheduler scheduler;

    public ScheduleService(LocalScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Schedules the task (replacing one of the same name). */
    public boolean push(OnceTask task) {
        return scheduler.scheduleOnce(task.getTaskName(), task.getExecuteTime(), task.getCallback(), task.getCallbackParam());
    }

    /** Schedules the task (replacing one of the same name). */
    public boolean push(CronTask task) {
        return scheduler.scheduleCron(task.getTaskName(), task.getCron(), task.getCallback(), task.getCallbackParam());
    }

    /** Cancels the named task; false when none was scheduled. */
    public boolean remove(String taskName) {
        return scheduler.cancel(taskName);
    }
}
