/*
 * Declares a Feign client that posts a generic report object to a remote service without getting a
 * result; when a call fails, the fallback factory only logs the cause.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.im.facade.fallback.BizLogFallbackFactory;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The contextId gives this client a bean name distinct from other Feign clients that target the
 * same service name; primary = false keeps the proxy from being marked as the primary bean of its
 * type.
 */
@FeignClient(value = "localnews", contextId = "imBizLogFeignService", primary = false, fallbackFactory = BizLogFallbackFactory.class)
public interface BizLogFeignService {

    /**
     * The param is serialized into the request body; because the method returns void, any response
     * body is discarded.
     */
    @ApiOperation(value = "1-100-11 通用日志埋点", notes = "参数为对应埋点需要的参数，包括事件值等"
            + ".后续再有埋点需求，使用通用埋点， " + "不进行单独定义。埋点具体需要的参数，由调用服务的Integration进行封装")
    @PostMapping("/facade/biz/log/point")
    void point(@RequestBody PointReportParam param);

}
