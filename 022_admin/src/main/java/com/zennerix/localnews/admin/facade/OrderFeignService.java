/*
 * Feign client to the localnews-market service for internal commission orders. Its single call
 * posts a RebateUpParam to upgrade earnings and returns the service's Message reply, and
 * OrderFallbackFactory provides the fallback on failure.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.OrderFallbackFactory;
import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(tags = "10-62 内部佣金订单接口相关参数")
@RequestMapping("/facade/order/commissionOrder")
@FeignClient(value = "localnews-market", fallbackFactory = OrderFallbackFactory.class, primary = false)
public interface OrderFeignService {

    /**
     * rebateUp sits under the type-level /facade/order/commissionOrder mapping declared on this
     * interface.
     */
    @ApiOperation("10-62-01 收益升级")
    @PostMapping("rebateUp")
    ResponseEntity<Message> rebateUp(@RequestBody RebateUpParam param);
}
