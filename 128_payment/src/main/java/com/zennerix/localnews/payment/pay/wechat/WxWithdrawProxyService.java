/*
 * Wraps three WxPayService beans, chosen by qualifier. The main service creates orders, parses
 * payment notifications and queries APP orders. The applet service answers queries for type 2, and
 * the withdraw service handles enterprise payments and their queries. Failures come back in
 * different forms: a failed notification parse returns null, and a failed order query returns a
 * result object that carries failure codes. A failed transfer comes back as a result when WeChat
 * gave a return code and is otherwise thrown. A failed withdrawal query is always thrown.
 */
package com.zennerix.localnews.payment.pay.wechat;

import com.zennerix.localnews.payment.request.WxPayQueryWithdrawRequest;
import com.zennerix.localnews.payment.request.WxPayWithdrawRequest;
import com.zennerix.localnews.payment.result.QueryWithdrawResult;
import com.zennerix.localnews.payment.result.WxWithdrawResult;
import com.github.binarywang.wxpay.bean.entpay.EntPayQueryResult;
import com.github.binarywang.wxpay.bean.entpay.EntPayRequest;
import com.github.binarywang.wxpay.bean.entpay.EntPayResult;
import com.github.binarywang.wxpay.bean.notify.WxPayOrderNotifyResult;
import com.github.binarywang.wxpay.bean.request.WxPayUnifiedOrderRequest;
import com.github.binarywang.wxpay.bean.result.WxPayOrderQueryResult;
import com.github.binarywang.wxpay.exception.WxPayException;
import com.github.binarywang.wxpay.service.WxPayService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 微信支付代理：下单、查单、回调解析走APP（或小程序）商户，企业付款走提现商户
 */
@Component
public class WxWithdrawProxyService {

    private static final Logger log = LoggerFactory.getLogger(WxWithdrawProxyService.class);

    /**
     * queryOrder 的类型：1 APP支付，2 小程序支付
     */
    private static final byte APPLET_TYPE = 2;

    /**
     * Main merchant account; also used for order queries of any type other than 2.
     */
    private final WxPayService wxPayService;

    private final WxPayService appletWxPayService;

    /**
     * Separate merchant account used only for enterprise payments and their queries.
     */
    private final WxPayService withdrawWxPayService;


    public WxWithdrawProxyService(@Qualifier("wxPayService") WxPayService wxPayService,
                                  @Qualifier("appletWxPayService") WxPayService appletWxPayService,
                                  @Qualifier("withdrawWxPayService") WxPayService withdrawWxPayService) {
        this.wxPayService = wxPayService;
        this.appletWxPayService = appletWxPayService;
        this.withdrawWxPayService = withdrawWxPayService;
    }

    /**
     * 创建微信预支付交易
     */
    public <T> T createOrder(WxPayUnifiedOrderRequest request) throws WxPayException {
        // The return type is taken from the caller's assignment; no check is made here.
        return wxPayService.createOrder(request);
    }

    /**
     * 解析支付结果通知，解析失败返回null
     */
    public WxPayOrderNotifyResult parseOrderNotifyResult(String data) {
        try {
            return wxPayService.parseOrderNotifyResult(data);
        } catch (WxPayException e) {
            log.error("解析微信支付回调失败", e);
        }
        // Reached only after a parse failure, so callers must test for null before reading the
        // result.
        return null;
    }

    /**
     * 查询订单；调用失败时返回带失败码的结果
     *
     * @param paymentNum 商户订单号
     * @param type       1 APP支付，2 小程序支付
     */
    public WxPayOrderQueryResult queryOrder(String paymentNum, byte type) {
        // Type 2 selects the applet account; 1 and any other value use the main account.
        WxPayService service = type == APPLET_TYPE ? appletWxPayService : wxPayService;
        try {
            // No transaction id is given, so the order is looked up by the merchant order number
            // alone.
            return service.queryOrder(null, paymentNum);
        } catch (WxPayException e) {
            log.error("查询微信订单[{}]失败: {}", paymentNum, e.getMessage());
            WxPayOrderQueryResult result = new WxPayOrderQueryResult();
            // An exception without a return code, such as a failed connection, still yields
            // "FAIL", so callers always see a non-null return code; the message falls back to the
            // exception's own.
            result.setReturnCode(e.getReturnCode() == null ? "FAIL" : e.getReturnCode());
            result.setReturnMsg(e.getReturnMsg() == null ? e.getMessage() : e.getReturnMsg());
            // These codes stay null when the exception does not carry them.
            result.setResultCode(e.getResultCode());
            result.setErrCode(e.getErrCode());
            result.setErrCodeDes(e.getErrCodeDes());
            return result;
        }
    }

    /**
     * 企业付款到零钱
     */
    public WxWithdrawResult transfers(WxPayWithdrawRequest request) throws WxPayException {
        // Copies the request field by field into the SDK's request type; values, including the
        // amount, are passed on unchanged.
        EntPayRequest entPayRequest = new EntPayRequest();
        entPayRequest.setMchAppid(request.getAppid());
        entPayRequest.setPartnerTradeNo(request.getPartnerTradeNo());
        entPayRequest.setOpenid(request.getOpenId());
        entPayRequest.setCheckName(request.getCheckName());
        entPayRequest.setReUserName(request.getReUserName());
        entPayRequest.setAmount(request.getAmount());
        entPayRequest.setDescription(request.getDesc());
        entPayRequest.setSpbillCreateIp(request.getSpbillCreateIp());
        WxWithdrawResult result = new WxWithdrawResult();
        try {
            // Sent through the withdraw account's enterprise-payment service, not the main one.
            EntPayResult entPayResult = withdrawWxPayService.getEntPayService().entPay(entPayRequest);
            result.setReturnCode(entPayResult.getReturnCode());
            result.setReturnMsg(entPayResult.getReturnMsg());
            result.setResultCode(entPayResult.getResultCode());
            result.setErrCode(entPayResult.getErrCode());
            result.setErrCodeDes(entPayResult.getErrCodeDes());
            result.setPartnerTradeNo(entPayResult.getPartnerTradeNo());
            // Payment number and time are set only on this success path; after a business failure
            // they stay null.
            result.setPaymentNo(entPayResult.getPaymentNo());
            result.setPaymentTime(entPayResult.getPaymentTime());
        } catch (WxPayException e) {
            // 业务失败（如未实名）SDK以异常返回，带着微信的返回码；通讯失败无返回码，继续抛出
            if (e.getReturnCode() == null) {
                // No return code means WeChat gave no answer, so the outcome is unknown and the
                // caller must handle the exception.
                throw e;
            }
            result.setReturnCode(e.getReturnCode());
            result.setReturnMsg(e.getReturnMsg());
            result.setResultCode(e.getResultCode());
            result.setErrCode(e.getErrCode());
            result.setErrCodeDes(e.getErrCodeDes());
            // The exception does not carry the trade number, so it is copied from the request so
            // that callers can still match the result.
            result.setPartnerTradeNo(request.getPartnerTradeNo());
        }
        return result;
    }

    /**
     * 查询企业付款
     */
    public QueryWithdrawResult queryWithdraw(WxPayQueryWithdrawRequest request) throws WxPayException {
        // Unlike queryOrder, failures here are not turned into a result; the exception reaches the
        // caller.
        EntPayQueryResult queryResult = withdrawWxPayService.getEntPayService().queryEntPay(request.getPartnerTradeNo());
        QueryWithdrawResult result = new QueryWithdrawResult();
        result.setReturnCode(queryResult.getReturnCode());
        result.setReturnMsg(queryResult.getReturnMsg());
        result.setResultCode(queryResult.getResultCode());
        result.setErrCode(queryResult.getErrCode());
        result.setErrCodeDes(queryResult.getErrCodeDes());
        result.setPartnerTradeNo(queryResult.getPartnerTradeNo());
        // The SDK's detail id becomes the payment number.
        result.setPaymentNo(queryResult.getDetailId());
        result.setStatus(queryResult.getStatus());
        result.setReason(queryResult.getReason());
        result.setPaymentTime(queryResult.getPaymentTime());
        return result;
    }
}
