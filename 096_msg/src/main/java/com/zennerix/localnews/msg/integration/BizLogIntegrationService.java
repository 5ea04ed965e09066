/*
 * Reports a generic tracking point by handing the parameter to the BizLogFeignService remote call,
 * after rejecting null.
 */
package com.zennerix.localnews.msg.integration;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.msg.facade.BizLogFeignService;
import com.google.common.base.Preconditions;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 日志统计、埋点 Integration
 *
 */
@Service("msgBizLogIntegrationService")
public class BizLogIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(BizLogIntegrationService.class);

    @Resource
    private BizLogFeignService bizLogFeignService;

    /**
     * 上报通用埋点
     */
    public void point(PointReportParam pointReportParam) {
        // A null parameter throws IllegalArgumentException here, so nothing is sent; a failed
        // remote call goes to the fallback declared on BizLogFeignService, which only logs it.
        Preconditions.checkArgument(null != pointReportParam);
        bizLogFeignService.point(pointReportParam);
    }

}
