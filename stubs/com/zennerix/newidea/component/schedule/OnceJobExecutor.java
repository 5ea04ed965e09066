// Stand-in for the maker's framework class OnceJobExecutor: runs a once-job bean at the parameter's fireDate, one per jobId.
package com.zennerix.newidea.component.schedule;

import java.util.Date;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/** The parameter carries the bean properties jobId (identifies the run) and fireDate (when; null = now). */
@Component
public class OnceJobExecutor {

    private final LocalScheduler scheduler;
    private final ApplicationContext applicationContext;

    public OnceJobExecutor(LocalScheduler scheduler, ApplicationContext applicationContext) {
        this.scheduler = scheduler;
        this.applicationContext = applicationContext;
    }

    /** Schedules the job; a run already submitted with the same jobId is replaced. */
    @SuppressWarnings("rawtypes")
    public boolean submit(Class<? extends AbstractOnceXxlJob> jobClass, Object param) {
        BeanWrapperImpl wrapper = new BeanWrapperImpl(param);
        String jobId = String.valueOf(wrapper.getPropertyValue("jobId"));
        Date fireDate = (Date) wrapper.getPropertyValue("fireDate");
        AbstractOnceXxlJob job = applicationContext.getBean(jobClass);
        return scheduler.scheduleOnce(name(jobClass, jobId), fireDate, job, param);
    }

    /** Cancels the run submitted with this jobId; false when there is none. */
    @SuppressWarnings("rawtypes")
    public boolean cancel(Class<? extends AbstractOnceXxlJob> jobClass, String jobId) {
        return scheduler.cancel(name(jobClass, jobId));
    }

    @SuppressWarnings("rawtypes")
    private static String name(Class<? extends AbstractOnceXxlJob> jobClass, String jobId) {
        return "once-job:" + jobClass.getName() + ":" + jobId;
    }
}
