/*
 * Selected fields of an Alipay notification, all kept as strings, including the amount and the
 * time.
 */
package com.zennerix.localnews.payment.request;

import lombok.Data;

/**
 * 支付宝异步通知中用到的字段（回调数据按驼峰键读取，如 outTradeNo、notifyTime）
 */
@Data
public class AlipayNotifyResult {

    private String outTradeNo;

    private String tradeNo;

    private String tradeStatus;

    private String totalAmount;

    private String notifyTime;
}
