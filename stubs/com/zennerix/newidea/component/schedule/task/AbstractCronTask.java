// Stand-in for the maker's framework class AbstractCronTask: a fixed cron job; registered as xxl-job handler taskName() and with
// LocalScheduler on cron(), which runs each firing in one of the programs.
package com.zennerix.newidea.component.schedule.task;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;

import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.executor.XxlJobExecutor;
import com.xxl.job.core.handler.IJobHandler;
import com.zennerix.newidea.component.schedule.LocalScheduler;
import com.zennerix.newidea.component.schedule.ParamConverter;

public abstract class AbstractCronTask<T> implements SmartInitializingSingleton {

    private LocalScheduler localScheduler;

    public abstract String taskName();

    public abstract String cron();

    public String description() {
        return taskName();
    }

    public String version() {
        return "1";
    }

    protected abstract ReturnT<String> service(T param);

    @Autowired(required = false)
    public void setLocalScheduler(LocalScheduler localScheduler) {
        this.localScheduler = localScheduler;
    }

    /** Runs the job once with the given parameter text. */
    @SuppressWarnings("unchecked")
    public ReturnT<String> run(String param) {
        Class<?> type = GenericTypeResolver.resolveTypeArgument(getClass(), AbstractCronTask.class);
        return service((T) ParamConverter.convert(param, type));
    }

    @Override
    public void afterSingletonsInstantiated() {
        XxlJobExecutor.registJobHandler(taskName(), new IJobHandler() {
            @Override
            public void execute() {
                ReturnT<String> result = run(XxlJobHelper.getJobParam());
                if (result != null && result.getCode() != ReturnT.SUCCESS_CODE) {
                    XxlJobHelper.handleFail(result.getMsg());
                }
            }
        });
        if (localScheduler != null) {
            localScheduler.scheduleFixedCron("cron-task:" + taskName(), cron(), this);
        }
    }
}
