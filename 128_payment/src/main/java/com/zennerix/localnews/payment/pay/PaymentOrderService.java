package com.zennerix.localnews.payment.pay;

import com.zennerix.localnews.payment.dto.OrderStatusDTO;
import com.zennerix.localnews.payment.facade.service.PayService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.vo.Message;

/**
 * 支付创建服务类
 */
public interface PaymentOrderService extends PayService {

    /**
     * 修改支付业务单订单状态
     */
    Message modifyStatus(PaymentOrder paymentOrder);

    /**
     * 修改支付订单状态
     *
     * @param paymentOrder 支付订单信息
     */
    Message modifyPaymentOrderStatus(PaymentOrder paymentOrder);

    /**
     * 通过支付单号获取支付订单信息
     *
     * @param paymentNum 支付单号
     * @return 支付订单
     */
    PaymentOrder getPaymentOrderByPaymentNo(String paymentNum);

    /**
     * 查询订单的支付状态
     */
    OrderStatusDTO queryOrderStatus(String paymentNum, Byte payType);
}
