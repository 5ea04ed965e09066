/*
 * Scheduled job that triggers the domain health check each minute. When the configured switch is
 * off or null, it does nothing and still reports success.
 */
package com.zennerix.localnews.base.timer;

import com.zennerix.localnews.base.config.DomainConfig;
import com.zennerix.localnews.base.service.manage.DomainManageService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DomainMoniterAcquireTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(DomainMoniterAcquireTask.class);

    private final DomainManageService domainManageService;
    private final DomainConfig domainConfig;
    @Override
    protected ReturnT<String> service(String s) {
        try {
            // Objects.equals with Boolean.TRUE means a null switch value skips the check instead
            // of throwing.
            if (Objects.equals(domainConfig.getMointerSwitch(), Boolean.TRUE)) {
                domainManageService.scheduleCheckDomain();
            }
            // SUCCESS is returned whether or not the check ran; only an exception from
            // scheduleCheckDomain yields FAIL.
            return ReturnT.SUCCESS;
        } catch (Exception e) {
            // The exception is logged and turned into FAIL, so it does not propagate out of the
            // job.
            log.error("域名检测定时任务失败", e);
            return ReturnT.FAIL;
        }
    }

    public String taskName() {
        return "域名检测定时任务";
    }

    public String cron() {
        // Quartz-style cron fields: second 0 of every minute, e.g. 10:00:00, 10:01:00.
        return "0 */1 * * * ?";
    }

    public String description() {
        return "每分钟域名检测定时任务";
    }

    public DomainMoniterAcquireTask(DomainManageService domainManageService, DomainConfig domainConfig) {
        this.domainManageService = domainManageService;
        this.domainConfig = domainConfig;
    }
}
