// Stand-in for the maker's framework class OnceTask: a task that runs its callback once at a given time.
package com.zennerix.newidea.component.schedule.builder;

import java.util.Date;

import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;

public class OnceTask {

    private final String taskName;
    private final Date executeTime;
    private final AbstractTaskCallback<?> callback;
    private final Object callbackParam;
    private final String description;
    private final String author;

    OnceTask(String taskName, Date executeTime, AbstractTaskCallback<?> callback, Object callbackParam, String description,
             String author) {
        this.author = author;
        this.taskName = taskName;
        this.executeTime = executeTime;
        this.callback = callback;
        this.callbackParam = callbackParam;
        this.description = description;
    }

    public String getTaskName() {
        return taskName;
    }

    public Date getExecuteTime() {
        return executeTime;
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

    public String getAuthor() {
        return author;
    }
}
