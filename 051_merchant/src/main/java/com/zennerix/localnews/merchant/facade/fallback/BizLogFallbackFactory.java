/*
 * Supplies the fallback used in place of the business-log Feign client when a call fails: create
 * receives the failure cause and returns an implementation whose point method logs that cause at
 * error level and then returns.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.merchant.facade.BizLogFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 业务日志上报服务
 *
 */
@Component("merchantBizLogFallbackFactory")
public class BizLogFallbackFactory implements FallbackFactory<BizLogFeignService> {

    private static final Logger log = LoggerFactory.getLogger(BizLogFallbackFactory.class);

    @Override
    public BizLogFeignService create(Throwable throwable) {
        return new BizLogFeignService() {
          
            @Override
            public void point(PointReportParam param) {
                // The report parameter is not read; only the captured cause's message and stack
                // trace are logged.
                log.error(throwable.getMessage(), throwable);
            }
        };
    }
}
