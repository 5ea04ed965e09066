/*
 * Takes a payment number and a byte result code and returns a Message outcome.
 */
package com.zennerix.localnews.payment.pay;

import com.zennerix.newidea.component.vo.Message;

public interface PayNotifyService {

    /**
     * 发送支付结果通知  并同时变更订单状态
     */
    Message notifyPay(String paymentNo, Byte result);
}
