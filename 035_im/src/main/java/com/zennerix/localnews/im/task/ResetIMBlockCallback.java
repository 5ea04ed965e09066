/*
 * Delayed callback that lifts a user's IM block by calling UserBlockService.unblock with the user
 * id carried as the task parameter.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.service.UserBlockService;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用户聊天过一次后，开启一个延时任务，将用户的屏蔽状态恢复
 *
 */

@Component
public class ResetIMBlockCallback extends AbstractTaskCallback<Long> {

    private static final Logger log = LoggerFactory.getLogger(ResetIMBlockCallback.class);

    @Resource
    private UserBlockService userBlockService;

    @Override
    protected ReturnT<String> service(Long userId) {
        log.debug("恢复用户的屏蔽状态:{}", userId);
        // A null id skips the unblock and returns FAIL.
        if (null != userId) {
            userBlockService.unblock(userId);
            return ReturnT.SUCCESS;
        }
        return ReturnT.FAIL;
    }

    public static String generateTaskName(Long userId) {
        // Builds the name from the user id, so user 42 gives resetIMBlockTask_42 and a null id
        // gives resetIMBlockTask_null.
        return "resetIMBlockTask_" + userId;
    }
}
