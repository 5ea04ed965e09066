// Stand-in for the maker's framework class CronTaskBuilder: builds a CronTask.
package com.zennerix.newidea.component.schedule.builder;

import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;

public class CronTaskBuilder {

    private final String taskName;
    private final String cron;
    private final AbstractTaskCallback<?> callback;
    private Object callbackParam;
    private String description;

    private CronTaskBuilder(String taskName, String cron, AbstractTaskCallback<?> callback) {
        this.taskName = taskName;
        this.cron = cron;
        this.callback = callback;
    }

    public static CronTaskBuilder builder(String taskName, String cron, AbstractTaskCallback<?> callback) {
        return new CronTaskBuilder(taskName, cron, callback);
    }

    public CronTaskBuilder callbackParam(Object callbackParam) {
        this.callbackParam = callbackParam;
        return this;
    }

    public CronTaskBuilder description(String description) {
        this.description = description;
        return this;
    }

    public CronTask build() {
        return new CronTask(taskName, cron, callback, callbackParam, description);
    }
}
