/*
 * Forwards business-log point reports to the remote log service through its Feign client,
 * rejecting a null parameter before any remote call.
 */
package com.zennerix.localnews.merchant.integration;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.merchant.facade.BizLogFeignService;
import com.google.common.base.Preconditions;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 业务日志上报服务
 */
@Service("merchantBizLogIntegrationService")
public class BizLogIntegrationService {

  @Resource
  private BizLogFeignService bizLogFeignService;

  /**
   * 业务日志上报
   *
   * @param param 参数
   */
  public void point(PointReportParam param) {
    // Guava throws IllegalArgumentException when param is null, so nothing is sent for a missing
    // parameter.
    Preconditions.checkArgument(null != param);
    bizLogFeignService.point(param);
  }

}
