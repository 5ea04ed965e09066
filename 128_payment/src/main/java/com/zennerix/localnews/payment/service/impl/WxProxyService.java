/*
 * Wraps the WxJava WxPayService to place WeChat H5 (MWEB) unified orders and to parse payment
 * notification payloads. Order requests take body and scene info from WxPayProperties, and the
 * merchant order number and amount from the PaymentOrder. WxPayException is never thrown to
 * callers. Each public method logs the error and returns null instead, so callers must check for
 * null.
 */
package com.zennerix.localnews.payment.service.impl;

import com.zennerix.localnews.payment.config.WxPayProperties;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.service.BaseService;
import com.github.binarywang.wxpay.bean.notify.WxPayOrderNotifyResult;
import com.github.binarywang.wxpay.bean.order.WxPayMwebOrderResult;
import com.github.binarywang.wxpay.bean.request.BaseWxPayRequest;
import com.github.binarywang.wxpay.bean.request.WxPayUnifiedOrderRequest;
import com.github.binarywang.wxpay.exception.WxPayException;
import com.github.binarywang.wxpay.service.WxPayService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 微信代理服务
 */
@Component
public class WxProxyService extends BaseService {
    private WxPayService wxPayService;

    private WxPayProperties wxPayProperties;

    @Autowired
    public WxProxyService(WxPayService wxPayService, WxPayProperties wxPayProperties) {
        this.wxPayService = wxPayService;
        this.wxPayProperties = wxPayProperties;
    }

    public WxPayOrderNotifyResult parseOrderNotifyResult(String data) {
        try {
            // Returns null when parsing fails, for example when the payload cannot be read or
            // validated by the library.
            return wxPayService.parseOrderNotifyResult(data);
        } catch (WxPayException e) {
            logger.error("支付异常:", e);
        }
        return null;
    }

    /**
     * 创建微信支付
     */
    public WxPayMwebOrderResult createOrder(PaymentOrder paymentOrder) {
        try {
            // No client IP is known here, so the request's client IP field is left null. The
            // device info is then set to "WEB" for the web order.
            WxPayUnifiedOrderRequest wxPayUnifiedOrderRequest = generateOrder(paymentOrder, null);
            wxPayUnifiedOrderRequest.setDeviceInfo("WEB");
            return wxPayService.createOrder(wxPayUnifiedOrderRequest);
        } catch (WxPayException e) {
            // The order number and message are logged first, then the full stack trace, so a
            // failed order can be found by its number.
            logger.error("微信下单失败！订单号：{},原因:{}", paymentOrder.getPaymentNum(), e.getMessage());
            logger.error("下单异常：", e);
        }
        return null;
    }


    /**
     * 构建WxPayUnifiedOrderRequest
     *
     * @param paymentOrder 订单
     */
    private WxPayUnifiedOrderRequest generateOrder(PaymentOrder paymentOrder, String ip) {
        WxPayUnifiedOrderRequest wxPayUnifiedOrderRequest = new WxPayUnifiedOrderRequest();
        // The payment number becomes the merchant order number sent to WeChat Pay.
        wxPayUnifiedOrderRequest.setOutTradeNo(paymentOrder.getPaymentNum());
        // Body and scene info come from configuration and are the same for every order.
        wxPayUnifiedOrderRequest.setBody(wxPayProperties.getBody());
        wxPayUnifiedOrderRequest.setSceneInfo(wxPayProperties.getSceneInfo());
        // WeChat Pay takes the amount as whole fen. The yuan amount is converted through its
        // string form, so an amount of 12.34 becomes 1234.
        wxPayUnifiedOrderRequest.setTotalFee(BaseWxPayRequest.yuanToFen(paymentOrder.getAmount().toString()));
        wxPayUnifiedOrderRequest.setSpbillCreateIp(ip);
        return wxPayUnifiedOrderRequest;
    }
}
