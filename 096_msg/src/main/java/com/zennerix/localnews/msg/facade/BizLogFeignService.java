package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.msg.facade.fallback.BizLogFallbackFactory;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 日志埋点API
 *
 */
@FeignClient(value = "localnews", fallbackFactory = BizLogFallbackFactory.class, primary = false)
public interface BizLogFeignService {

    /**
     * 通用日志统计接口，后续埋点全部通过此接口， 不做单独定义，具体需要的参数在Integration中进行定义
     *
     * @param pointReportParam 埋点参数
     */
    @ApiOperation(value = "1-100-11 通用日志埋点", notes = "参数为对应埋点需要的参数，包括事件值等." +
            "后续再有埋点需求，使用通用埋点， 不进行单独定义。埋点具体需要的参数，由调用服务的Integration进行封装")
    @PostMapping("/facade/biz/log/point")
    void point(@RequestBody PointReportParam pointReportParam);

}
