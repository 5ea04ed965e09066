/*
 * Implements PayModeService with no behaviour: support reports no pay type by returning null,
 * create and query do nothing, and callBack, submitRefund and execRefundCallback all return null,
 * so every value-returning call on it yields null.
 */
package com.zennerix.localnews.payment.pay.impl;

import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.param.PaymentRefundParam;
import com.zennerix.localnews.payment.pay.PayModeService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.newidea.component.vo.Message;

/**
 * 支付方式的默认空实现
 */
public class DefaultPayModeServiceImpl implements PayModeService {



    @Override
    public PayTypeEnum support() {
        return null;
    }

    @Override
    public void create(PaymentOrderDetail paymentOrder) {

    }

    @Override
    public void query(PaymentOrder paymentOrder) {

    }

    @Override
    public String callBack(String str) {
        return null;
    }

    @Override
    public Message submitRefund(PaymentRefundParam paymentRefund){
        return null;
    }

    @Override
    public String execRefundCallback(String data){
        return null;
    }

}
