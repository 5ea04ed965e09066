/*
 * Handles a refund request: handler passes the event's parameters to RefundingOrderState.refund,
 * and after, which runs only when that succeeds, sends the goods' merchant a push message with
 * REFUNDING status. It is registered under the REFUND enum.
 */
package com.zennerix.localnews.market.service.order.usergoods.event.impl;

import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.localnews.market.model.dto.GoodsOrderEventDTO;
import com.zennerix.localnews.market.model.dto.PushMessageByOrderDTO;
import com.zennerix.localnews.market.model.enums.GoodsOrderEventEnum;
import com.zennerix.localnews.market.service.OrderPushServiceFactory;
import com.zennerix.localnews.market.service.order.usergoods.event.AbstractGoodsOrderEvent;
import com.zennerix.localnews.market.service.order.usergoods.impl.RefundingOrderState;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 退款事件;
 */
@Component
public class RefundEvent extends AbstractGoodsOrderEvent {

    @Autowired
    private RefundingOrderState refundingOrderState;

    @Autowired
    private OrderPushServiceFactory orderPushServiceFactory;

    @Override
    protected Message handler(GoodsOrderEventDTO orderEventDTO) {
        return refundingOrderState.refund(getUserGoodsParam(orderEventDTO));
    }

    @Override
    protected void after(GoodsOrderEventDTO orderEventDTO) {
        PushMessageByOrderDTO orderDTO = getOrderDTO(orderEventDTO);
        // Replaces the nickname that getOrderDTO took from the event's user name with the order
        // owner's user name.
        orderDTO.setNickname(orderEventDTO.getOrderInfo().getOwnerUserName());
        orderDTO.setOrderStatusEnum(OrderStatusEnum.REFUNDING);
        // An exception from this push is caught by exec, so the caller gets a failure even though
        // refund already returned success.
        orderPushServiceFactory.pushMessageToMerchantByOrder(orderDTO);
    }

    @Override
    protected GoodsOrderEventEnum goodsOrderEventEnum() {
        return GoodsOrderEventEnum.REFUND;
    }
}
