/*
 * Declares the payment operations: creating a user's order from a type and payment number,
 * querying its status, changing its status, and loading one order by payment number.
 */
package com.zennerix.localnews.payment.service;

import com.zennerix.localnews.payment.dto.OrderStatusDTO;
import com.zennerix.localnews.payment.dto.PaymentOrderDTO;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.vo.Message;

/**
 * Status changes take a whole PaymentOrder and report their outcome as a Message, not as the
 * updated order.
 */
public interface PayService {

    /**
     * 生成订单
     */
    PaymentOrderDTO addUserOrder(Long userId,Byte type, String paymentNo);

    /**
     * 查询订单
     */
    OrderStatusDTO queryOrder(String paymentNo);

    /**
     * 修改订单状态
     */
    Message modifyStatus(PaymentOrder paymentOrder);

    /**
     * 通过订单编号查询单个订单
     */
    PaymentOrder getPaymentOrderByPaymentNo(String paymentNo);

}
