/*
 * Scheduled task that every two minutes asks the VIP card service to activate, in one batch, the
 * VIPs that reported phone numbers.
 */
package com.zennerix.localnews.admin.timer;

import com.zennerix.localnews.admin.service.security.VipCardService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 批量激活上报过手机号的vip 定时任务
 **/
@Component
public class BatchPhoneActiveTimer extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(BatchPhoneActiveTimer.class);
    @Autowired
    private VipCardService vipCardService;

    @Override
    protected ReturnT<String> service(String param) {
        // Any exception from the batch is caught and logged, so the task still returns SUCCESS and
        // the scheduler sees no failure for that run.
        try {
            log.info("开始处理: {}", taskName());
            vipCardService.batchPhoneActive();
        } catch (Exception e) {
            log.error("处理: {} 失败", taskName(), e);
        }
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "定时激活上报过手机号的vip";
    }

    public String cron() {
        // Cron with seconds first: fires at second 0 of minutes 0, 2, 4 and so on.
        return "0 0/2 * * * ? ";
    }
}
