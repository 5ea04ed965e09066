/*
 * Base for jobs scheduled on demand. Subclasses pass their job name with the cron "once" and put
 * their logic in run(). The inherited service() hook calls run() and returns its Message
 * unchanged.
 */
package com.zennerix.localnews.quartz.runtime;

import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

/**
 * 运行时任务基类：没有固定的cron（"once"），由业务方按需添加触发器执行一次，参数放在触发器的数据中
 */
public abstract class AbstractRuntimeJob extends AbstractCustomJob {

    protected AbstractRuntimeJob(String jobName, String cron) {
        super(jobName, cron);
    }

    /**
     * 任务的执行逻辑
     */
    protected abstract Message run();

    @Override
    protected Message service() {
        return run();
    }
}
