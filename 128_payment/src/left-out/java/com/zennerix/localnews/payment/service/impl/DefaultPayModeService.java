/*
 * Pay handler that reports no pay type. Its create and query methods leave their arguments
 * untouched, and callBack returns null.
 */
package com.zennerix.localnews.payment.service.impl;

import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.service.PayModeService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;

/**
 * 默认的支付处理类
 *
 */
public class DefaultPayModeService implements PayModeService {

    @Override
    public PayTypeEnum support() {
        // Returning null means this handler names no PayTypeEnum value.
        return null;
    }

    @Override
    public void create(PaymentOrderDetail paymentOrderDetail) {

    }

    @Override
    public void query(PaymentOrder paymentOrder) {

    }

    @Override
    public String callBack(String data) {
        return null;
    }
}
