// Stand-in for the maker's framework: the Quartz job of a LocalScheduler task, run by the program whose scheduler fires
// the trigger: it takes the task's bean by its stored class and runs it with the stored parameter.
package com.zennerix.newidea.component.schedule;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ClassUtils;

import com.xxl.job.core.biz.model.ReturnT;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;

/** A task's runs don't overlap: a firing due while the last one runs waits for it. */
@DisallowConcurrentExecution
public class ScheduledTaskJob implements Job {

    static final String BEAN = "bean";
    static final String PARAM = "param";

    private static final Logger log = LoggerFactory.getLogger(ScheduledTaskJob.class);

    @Autowired
    private ApplicationContext applicationContext;

    @Override
    public void execute(JobExecutionContext context) {
        JobDataMap data = context.getMergedJobDataMap();
        Object bean = applicationContext.getBean(ClassUtils.resolveClassName(data.getString(BEAN), null));
        String param = data.getString(PARAM);
        ReturnT<String> result = null;
        if (bean instanceof AbstractTaskCallback) {
            result = ((AbstractTaskCallback<?>) bean).callback(param);
        } else if (bean instanceof AbstractCronTask) {
            result = ((AbstractCronTask<?>) bean).run(param);
        } else if (bean instanceof AbstractOnceXxlJob) {
            ((AbstractOnceXxlJob<?>) bean).execute(param);
        } else {
            ((AbstractCronXxlJob) bean).executeLogic();
        }
        if (result != null && result.getCode() != ReturnT.SUCCESS_CODE) {
            log.warn("task {} failed: {}", context.getJobDetail().getKey().getName(), result.getMsg());
        }
    }
}
