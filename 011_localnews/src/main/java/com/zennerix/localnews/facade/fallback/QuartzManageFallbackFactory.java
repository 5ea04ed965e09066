/*
 * Supplies the fallback for the task-scheduling client. create receives the failure cause, and
 * each of the two methods it returns logs that cause with its stack trace and then reports success
 * with an empty string.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.QuartzManageFeignService;
import com.zennerix.localnews.param.HelpRemindParam;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 触发任务降级
 */
@Component
public class QuartzManageFallbackFactory implements FallbackFactory<QuartzManageFeignService> {
    private static final Logger log = LoggerFactory.getLogger(QuartzManageFallbackFactory.class);

    @Override
    public QuartzManageFeignService create(Throwable throwable) {
        return new QuartzManageFeignService() {
            @Override
            public ResponseEntity<String> createHelpRemindTask(HelpRemindParam param) {
                log.error(throwable.getMessage(), throwable);
                // The status is 200, so a caller can tell this fallback from a real answer only by
                // the empty string body.
                return ResponseEntity.ok("");
            }

            @Override
            public ResponseEntity<String> removeHelpRemindTask() {
                log.error(throwable.getMessage(), throwable);
                // Same as the create path: the error is logged and an empty string comes back with
                // status 200.
                return ResponseEntity.ok("");
            }
        };
    }
}
