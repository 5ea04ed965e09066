/*
 * Internal HTTP endpoint that takes a user id in a JSON body and asks OrderCommissionService to
 * run its rebateUp step for that user, returning the resulting Message.
 */
package com.zennerix.localnews.market.controller.facade;

import com.zennerix.localnews.market.order.base.OrderCommissionService;
import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 佣金订单的内部服务接口：用户模块在达人升级后升级收益
 */
@Api(tags = "10-62 内部佣金订单接口")
@RestController
@RequestMapping("/facade/order/commissionOrder")
public class CommissionOrderFacadeController {

    private final OrderCommissionService orderCommissionService;

    public CommissionOrderFacadeController(OrderCommissionService orderCommissionService) {
        this.orderCommissionService = orderCommissionService;
    }

    @ApiOperation("10-62-01 收益升级")
    @PostMapping("rebateUp")
    public ResponseEntity<Message> rebateUp(@RequestBody RebateUpParam param) {
        // Only userId is read from the param. The response is always 200 with the Message from the
        // service as its body, so callers must read the Message for the outcome. Any exception
        // from the service is left to the error handling of Spring.
        return ResponseEntity.ok(orderCommissionService.rebateUp(param.getUserId()));
    }
}
