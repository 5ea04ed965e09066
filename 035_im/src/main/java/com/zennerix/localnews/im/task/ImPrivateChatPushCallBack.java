/*
 * Scheduler callback that hands an ImPrivateChatPushCallBackParam to
 * ImPrivateChatPushService.push. It logs the parameter as JSON before the call and again, with the
 * exception, on error.
 */
package com.zennerix.localnews.im.task;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.im.param.ImPrivateChatPushCallBackParam;
import com.zennerix.localnews.im.service.manage.ImPrivateChatPushService;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ImPrivateChatPushCallBack extends AbstractTaskCallback<ImPrivateChatPushCallBackParam> {
    private static final Logger log = LoggerFactory.getLogger(ImPrivateChatPushCallBack.class);

    @Autowired
    private ImPrivateChatPushService imPrivateChatPushService;

    @Override
    protected ReturnT<String> service(ImPrivateChatPushCallBackParam param) {
        log.info("私聊推送定时任务开始, param: {}", JSON.toJSONString(param));
        // Any exception from push is caught and logged, and the method still returns SUCCESS, so
        // the scheduler never sees this task as failed because of a push error.
        try {
            imPrivateChatPushService.push(param);
        } catch (Exception e) {
            log.error("执行私聊定时任务失败, param: {}", JSON.toJSONString(param), e);
        }
        return ReturnT.SUCCESS;
    }

}
