/*
 * Defines a single contract that looks up an order's status from its order number.
 */
package com.zennerix.localnews.payment.facde.service;

import com.zennerix.localnews.payment.dto.OrderStatusDTO;

public interface PayService {

    OrderStatusDTO queryOrder(String orderNo);

}
