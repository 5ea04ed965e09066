package com.zennerix.localnews.payment.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创建预支付交易时使用的订单明细：订单本身加上下单请求带来的信息，支付方式实现填入付款链接
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PaymentOrderDetail extends PaymentOrder {

    /**
     * 支付成功后的跳转地址
     */
    private String returnUrl;

    /**
     * 微信code，微信jsapi支付时需要提供
     */
    private String wechatCode;

    /**
     * 付款链接（预支付信息）
     */
    private String link;
}
