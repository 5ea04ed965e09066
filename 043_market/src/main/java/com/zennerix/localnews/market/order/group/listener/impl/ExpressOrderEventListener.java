/*
 * Handles only the consume event. When a consumed group order is still waiting for delivery, it
 * asks GroupOrderExpressService to mark that order delivered. Every other event keeps the
 * inherited no-op behaviour.
 */
package com.zennerix.localnews.market.order.group.listener.impl;

import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.ExpressStatusEnum;
import com.zennerix.localnews.market.model.param.AfterConsumeParam;
import com.zennerix.localnews.market.order.group.GroupOrderExpressService;
import com.zennerix.localnews.market.order.group.listener.AbstractOrderEventListener;
import org.springframework.stereotype.Component;

import java.util.Objects;

/**
 * 发货相关的订单事件：待发货的订单被核销后，视为已发货
 */
@Component
public class ExpressOrderEventListener extends AbstractOrderEventListener {

    private final GroupOrderExpressService groupOrderExpressService;

    public ExpressOrderEventListener(GroupOrderExpressService groupOrderExpressService) {
        this.groupOrderExpressService = groupOrderExpressService;
    }

    @Override
    public void afterConsume(AfterConsumeParam param) {
        // A param flagged as skip stops processing before the order is read.
        if (param.isSkip()) {
            return;
        }
        GroupOrderInfo orderInfo = param.getOrderInfo();
        // Only WAIT_DELIVER moves to DELIVERED, so repeated consume events leave other express
        // states untouched, and a null order is ignored.
        if (Objects.nonNull(orderInfo) && Objects.equals(orderInfo.getExpressStatus(), ExpressStatusEnum.WAIT_DELIVER.getStatus())) {
            groupOrderExpressService.updateOrderExpressStatus(ExpressStatusEnum.DELIVERED, orderInfo.getId());
        }
    }
}
