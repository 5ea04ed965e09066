// Stand-in for the maker's framework class AbstractCustomJob: a Quartz job named jobName in group; a cron job is registered with the Quartz Scheduler at start
// (through LocalScheduler, whose clustered store runs each firing in one of the programs).
package com.zennerix.newidea.component.quartz;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ClassUtils;

import com.zennerix.newidea.component.schedule.LocalScheduler;
import com.zennerix.newidea.component.vo.Message;

/**
 * cron "once" marks a job without its own trigger (it is fired by triggers added for it). The run's
 * parameters are the trigger's and job's data map (getParam()); the store keeps them by Java serialization, so its
 * values are Serializable. Setting newidea.schedule.cron-jobs-enabled=false keeps the cron triggers from being registered.
 */
public abstract class AbstractCustomJob implements Job, SmartInitializingSingleton {

    public static final String ONCE = "once";
    public static final String DEFAULT_GROUP = "DEFAULT";

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    private final String jobName;
    private final String cron;
    private final String description;
    private String group = DEFAULT_GROUP;
    private int count = -1;
    private Map<String, Object> param;

    @Autowired(required = false)
    private LocalScheduler localScheduler;

    protected AbstractCustomJob(String jobName, String cron, String description) {
        this.jobName = jobName;
        this.cron = cron;
        this.description = description;
    }

    protected AbstractCustomJob(String jobName, String cron) {
        this(jobName, cron, jobName);
    }

    protected abstract Message service();

    @Override
    public void execute(JobExecutionContext context) {
        this.param = new HashMap<>(context.getMergedJobDataMap().getWrappedMap());
        Message message = service();
        if (message != null && !message.isSuccess()) {
            logger.warn("job {} failed: {}", jobName, message.getMessages());
        }
    }

    @Override
    public void afterSingletonsInstantiated() {
        if (localScheduler == null || ONCE.equalsIgnoreCase(cron)) {
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Job> type = (Class<? extends Job>) ClassUtils.getUserClass(this);
        localScheduler.scheduleFixedCron(JobBuilder.newJob(type).withIdentity(jobName, group).withDescription(description)
                .build(), cron);
    }

    public String getJobName() {
        return jobName;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCron() {
        return cron;
    }

    public String getDescription() {
        return description;
    }

    /** Repeat count of a one-off job's trigger. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** Parameters of the current run (null outside a run). */
    public Map<String, Object> getParam() {
        return param == null ? null : Collections.unmodifiableMap(param);
    }
}
