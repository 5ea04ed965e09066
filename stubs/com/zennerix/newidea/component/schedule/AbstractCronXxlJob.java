// Stand-in for the maker's framework class AbstractCronXxlJob: a fixed cron job; registered as xxl-job handler (class simple name)
// and with LocalScheduler on cron(), which runs each firing in one of the programs.
package com.zennerix.newidea.component.schedule;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ClassUtils;

import com.xxl.job.core.executor.XxlJobExecutor;
import com.xxl.job.core.handler.IJobHandler;

public abstract class AbstractCronXxlJob implements SmartInitializingSingleton {

    private LocalScheduler localScheduler;

    protected abstract void executeLogic();

    public abstract String cron();

    public abstract String jobDesc();

    public abstract String author();

    /** Handler name: the class' simple name with a lower-case first letter. */
    public String jobHandlerName() {
        String name = ClassUtils.getUserClass(this).getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    @Autowired(required = false)
    public void setLocalScheduler(LocalScheduler localScheduler) {
        this.localScheduler = localScheduler;
    }

    @Override
    public void afterSingletonsInstantiated() {
        XxlJobExecutor.registJobHandler(jobHandlerName(), new IJobHandler() {
            @Override
            public void execute() {
                executeLogic();
            }
        });
        if (localScheduler != null) {
            localScheduler.scheduleFixedCron("cron-xxl-job:" + jobHandlerName(), cron(), this);
        }
    }
}
