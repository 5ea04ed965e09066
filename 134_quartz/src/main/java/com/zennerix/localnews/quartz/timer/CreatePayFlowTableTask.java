/*
 * Monthly create-group task whose service() has PayFlowQuartzService create the next table.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.PayFlowQuartzService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CREATE;

/**
 * @Description 创建积分分表
 */
@Component
public class CreatePayFlowTableTask extends AbstractTask {

    @Resource
    private PayFlowQuartzService payFlowQuartzService;

    public CreatePayFlowTableTask() {
        // Cron fields are second 0, minute 0, hour 2 and L (last day of month), so it fires at
        // 02:00 on day 28, 29, 30 or 31, depending on the month.
        super("创建积分分表",
                CREATE,
                "0 0 2 L * ?",
                "每月最后一天凌晨2点创建新的积分表，每月创建一张");
    }

    @Override
    protected Message service() {
        // If createNextTable throws, the exception leaves service() and this message is never
        // returned.
        Message message = Message.build();
        payFlowQuartzService.createNextTable();
        return message;
    }

}
