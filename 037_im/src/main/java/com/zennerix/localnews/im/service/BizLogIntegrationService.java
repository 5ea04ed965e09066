/*
 * Forwards a point report to the business-log service through its remote client, after checking
 * that a report was given.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.im.facade.BizLogFeignService;
import com.google.common.base.Preconditions;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("imBizLogIntegrationService")
public class BizLogIntegrationService {

    @Resource
    private BizLogFeignService bizLogFeignService;

    public void point(PointReportParam param) {
        // A null report fails here with IllegalArgumentException, so the remote client is never
        // called with null.
        Preconditions.checkArgument(null != param);
        bizLogFeignService.point(param);
    }
}
