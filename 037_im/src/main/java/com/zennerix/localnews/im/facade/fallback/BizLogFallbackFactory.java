/*
 * Builds the fallback for BizLogFeignService, which logs the failure cause and drops the report,
 * so a failed post does not reach the caller as an exception.
 */
package com.zennerix.localnews.im.facade.fallback;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.im.facade.BizLogFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name replaces the default one that Spring derives from the class name.
 */
@Component("imBizLogFallbackFactory")
public class BizLogFallbackFactory implements FallbackFactory<BizLogFeignService> {

    private static final Logger log = LoggerFactory.getLogger(BizLogFallbackFactory.class);

    @Override
    public BizLogFeignService create(Throwable throwable) {
        return new BizLogFeignService() {

            @Override
            public void point(PointReportParam param) {
                // The param is neither retried nor stored; only the exception message and stack
                // trace are written.
                log.error(throwable.getMessage(), throwable);
            }
        };
    }
}
