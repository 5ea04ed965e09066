/*
 * Feign client that POSTs a rebate upgrade to the localnews-market service at
 * facade/order/commissionOrder/rebateUp. It sends RebateUpParam as JSON and returns the service's
 * Message inside a ResponseEntity.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.facade.fallback.OrderFallbackFactory;
import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * primary = false keeps the Feign proxy from being registered as the primary bean of this type,
 * and OrderFallbackFactory supplies the result when a call fails.
 */
@Api(tags = "10-62 内部佣金订单接口相关参数")
@RequestMapping("/facade/order/commissionOrder")
@FeignClient(value = "localnews-market", fallbackFactory = OrderFallbackFactory.class, primary = false)
public interface OrderFeignService {

    /**
     * 收益升级接口
     */
    @ApiOperation("10-62-01 收益升级")
    @PostMapping("rebateUp")
    ResponseEntity<Message> rebateUp(@RequestBody RebateUpParam param);

}
