/*
 * Defines a scheduled cron task that, on each run, asks PushMsgSupplyService to push users their
 * unread interaction messages.
 */
package com.zennerix.localnews.msg.task;

import com.zennerix.localnews.msg.produce.PushMsgSupplyService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定时给互动消息
 *
 **/
@Component
public class InteractionPushMessageTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(InteractionPushMessageTask.class);

    @Resource
    private PushMsgSupplyService pushMsgSupplyService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info("开始定时推送互动消息");
        pushMsgSupplyService.pushInteraction();
        // Success is reported whenever pushInteraction returns; any exception it throws is not
        // caught here.
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "interactionPushMessageTask";
    }

    @Override
    public String cron() {
        // In this Quartz-style expression, second 0 and minutes 0/30 within hours 8-22 fire at
        // 8:00, 8:30 and so on every half hour, with the last run at 22:30.
        return "0 0/30 8-22 * * ? *";
    }

    @Override
    public String description() {
        //每隔30分钟轮训一次
        return "8点到22点给用户推送未读的互动消息";
    }
}
