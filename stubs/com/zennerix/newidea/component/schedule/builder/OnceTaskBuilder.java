// Stand-in for the maker's framework class OnceTaskBuilder: builds a OnceTask.
package com.zennerix.newidea.component.schedule.builder;

import java.util.Date;
import java.util.UUID;

import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;

public class OnceTaskBuilder {

    private String taskName;
    private Date executeTime;
    private final AbstractTaskCallback<?> callback;
    private Object callbackParam;
    private String description;
    private String author;

    private OnceTaskBuilder(String taskName, Date executeTime, AbstractTaskCallback<?> callback) {
        this.taskName = taskName;
        this.executeTime = executeTime;
        this.callback = callback;
    }

    /** A named task: pushing another task of the same name replaces it, remove(name) cancels it. */
    public static OnceTaskBuilder builder(String taskName, Date executeTime, AbstractTaskCallback<?> callback) {
        return new OnceTaskBuilder(taskName, executeTime, callback);
    }

    /** A task with a generated name. */
    public static OnceTaskBuilder builder(Date executeTime, AbstractTaskCallback<?> callback) {
        return new OnceTaskBuilder("once-" + UUID.randomUUID(), executeTime, callback);
    }

    /** Names the task (replacing the given or generated name). */
    public OnceTaskBuilder taskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    /** When the task runs (replacing the time given to builder). */
    public OnceTaskBuilder fireTime(Date fireTime) {
        this.executeTime = fireTime;
        return this;
    }

    /** Who is responsible for the task (kept for the record). */
    public OnceTaskBuilder author(String author) {
        this.author = author;
        return this;
    }

    public OnceTaskBuilder callbackParam(Object callbackParam) {
        this.callbackParam = callbackParam;
        return this;
    }

    public OnceTaskBuilder description(String description) {
        this.description = description;
        return this;
    }

    public OnceTask build() {
        return new OnceTask(taskName, executeTime, callback, callbackParam, description, author);
    }
}
