/*
 * Passes a rebate raise to the order service and returns the Message body of the response.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.facade.OrderFeignService;
import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Service;

/**
 * Order rebates, handled by the order service.
 */
@Service("userOrderIntegrationService")
public class OrderIntegrationService {

    private final OrderFeignService orderFeignService;

    public OrderIntegrationService(OrderFeignService orderFeignService) {
        this.orderFeignService = orderFeignService;
    }

    /** Raises the rebate of the user's orders after the user became a talent. */
    public Message rebateUp(RebateUpParam param) {
        // The body is returned unchecked, so a response without a body reaches the caller as null.
        return orderFeignService.rebateUp(param).getBody();
    }
}
