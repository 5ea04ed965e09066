/*
 * Base for periodic jobs. It passes name, cron and description to the parent, then sets the group,
 * so subclasses are registered under that group.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.newidea.component.quartz.AbstractCustomJob;

/**
 * 定时任务基类：按名称、分组、cron表达式注册到调度器的周期任务，子类在service()中实现业务
 */
public abstract class AbstractTask extends AbstractCustomJob {

    protected AbstractTask(String jobName, String group, String cron, String description) {
        super(jobName, cron, description);
        setGroup(group);
    }
}
