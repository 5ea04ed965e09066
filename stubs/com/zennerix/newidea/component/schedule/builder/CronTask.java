// Stand-in for the maker's framework class CronTask: a task that runs its callback on a cron expression.
package com.zennerix.newidea.component.schedule.builder;

import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;

public class CronTask {

    private final String taskName;
    private final String cron;
    private final AbstractTaskCallback<?> callback;
    private final Object callbackParam;
    private final String description;

    CronTask(String taskName, String cron, AbstractTaskCallback<?> callback, Object callbackParam, String description) {
        this.taskName = taskName;
        this.cron = cron;
        this.callback = callback;
        this.callbackParam = callbackParam;
        this.description = description;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getCron() {
        return cron;
    }

    public AbstractTaskCallback<?> getCallback() {
        return callback;
    }

    public Object getCallbackParam() {
        return callbackParam;
    }

    public String getDescription() {
        return description;
    }
}
