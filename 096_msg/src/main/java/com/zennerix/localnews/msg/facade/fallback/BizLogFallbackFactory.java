/*
 * Supplies the substitute BizLogFeignService used when a tracking point report to the localnews
 * service fails, so that failure is logged and swallowed instead of reaching the caller.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.msg.facade.BizLogFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 日志埋点接口
 *
 */
@Component("msgBizLogFallbackFactory")
public class BizLogFallbackFactory implements FallbackFactory<BizLogFeignService> {

    private static final Logger log = LoggerFactory.getLogger(BizLogFallbackFactory.class);

    @Override
    public BizLogFeignService create(Throwable throwable) {
        return new BizLogFeignService() {

            @Override
            public void point(PointReportParam pointReportParam) {
                // Logs the cause of the failed call; nothing is rethrown and nothing is returned.
                log.error(throwable.getMessage(), throwable);
            }
        };
    }
}
