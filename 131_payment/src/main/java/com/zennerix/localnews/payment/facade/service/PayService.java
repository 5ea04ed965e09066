package com.zennerix.localnews.payment.facade.service;

import com.zennerix.localnews.payment.dto.OrderStatusDTO;

/**
 * Facade for looking up a payment order's status by its order number.
 */
public interface PayService {
    /**
     * 订单状态
     * @param orderNo 订单号
     * @return 订单的支付信息
     */
    OrderStatusDTO queryOrder(String orderNo);
}
