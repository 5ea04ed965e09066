/*
 * Builds the fallback for QuartzManageService: a failed request to schedule a block reset is
 * logged and answered with 400 Bad Request and an empty body.
 */
package com.zennerix.localnews.im.facade.fallback;

import com.zennerix.localnews.im.facade.QuartzManageService;
import com.zennerix.localnews.im.param.ResetBlockParam;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("imQuartzManageFallbackFactory")
public class QuartzManageFallbackFactory implements FallbackFactory<QuartzManageService> {

    private static final Logger log = LoggerFactory.getLogger(QuartzManageFallbackFactory.class);

    @Override
    public QuartzManageService create(Throwable throwable) {
        return new QuartzManageService() {

            @Override
            public ResponseEntity<String> addResetBlock(ResetBlockParam param) {
                log.error(throwable.getMessage(), throwable);
                // This 400 is produced locally, not by the scheduler. A caller checking for a 2xx
                // status sees a failure, and the one-time job was never registered.
                return ResponseEntity.badRequest().body("");
            }
        };
    }


}
