// Stand-in for the maker's framework class ScheduleJobService: manages jobs in the Quartz Scheduler.
package com.zennerix.newidea.component.quartz.service;

import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.springframework.stereotype.Component;

@Component
public class ScheduleJobService {

    private final Scheduler scheduler;

    public ScheduleJobService(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Deletes the job and its triggers; false when there was no such job. */
    public boolean remove(String jobName, String group) {
        try {
            return scheduler.deleteJob(JobKey.jobKey(jobName, group));
        } catch (SchedulerException e) {
            throw new IllegalStateException("cannot remove job " + group + "." + jobName, e);
        }
    }
}
