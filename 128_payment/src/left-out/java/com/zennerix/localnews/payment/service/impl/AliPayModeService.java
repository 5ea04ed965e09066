/*
 * Handles Alipay payments for the payment module. It builds a mobile-web payment form for a new
 * order, runs a trade query on demand, and processes payment notifications. A notification is
 * first matched to the stored order, which must still be waiting. It is then confirmed by a fresh
 * Alipay trade query, whose status and amount decide whether the order becomes succeeded or undone
 * through PayService. All remote calls go through the injected AlipayClient, and both query paths
 * build the same kind of query request.
 */
package com.zennerix.localnews.payment.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.AlipayResponse;
import com.alipay.api.domain.AlipayTradeQueryModel;
import com.alipay.api.domain.AlipayTradeWapPayModel;
import com.alipay.api.request.AlipayTradeQueryRequest;
import com.alipay.api.request.AlipayTradeWapPayRequest;
import com.alipay.api.response.AlipayTradeQueryResponse;
import com.zennerix.localnews.common.config.BizConfigProperties;
import com.zennerix.localnews.payment.config.AlipayProperties;
import com.zennerix.localnews.payment.config.PayProperties;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.facde.service.PayService;
import com.zennerix.localnews.payment.service.PayModeService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;

import java.math.BigDecimal;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝处理类
 *
 */
@Component
public class AliPayModeService extends BaseService implements PayModeService {

    /**
     * Supplies the VIP title, price and description that createWapPayModel puts into every payment
     * form, whatever the order detail holds.
     */
    private PayProperties payProperties;
    private BizConfigProperties bizConfigProperties;
    /**
     * Supplies the product code, payment timeout and notify URL used when building payment
     * requests.
     */
    private AlipayProperties alipayProperties;
    private AlipayClient alipayClient;
    private PayService payService;

    @Autowired
    public AliPayModeService(PayProperties payProperties,
                             BizConfigProperties bizConfigProperties,
                             AlipayProperties alipayProperties,
                             AlipayClient alipayClient,
                             PayService payService) {
        this.payProperties = payProperties;
        this.bizConfigProperties = bizConfigProperties;
        this.alipayProperties = alipayProperties;
        this.alipayClient = alipayClient;
        this.payService = payService;
    }

    @Override
    public PayTypeEnum support() {
        return PayTypeEnum.ALI_PAY;
    }

    /**
     * 支付宝预支付数据获取
     */
    @Override
    public void create(PaymentOrderDetail paymentOrderDetail) {
        AlipayResponse alipayResponse;
        try {
            // pageExecute returns the payment form in the response body. On AlipayApiException the
            // link is left unset and the failure is only logged, so the caller gets whatever link
            // the detail already had.
            alipayResponse = alipayClient.pageExecute(createWapPayRequest(paymentOrderDetail));
            //由于是alipayClient.pageExecute执行的request，返回支付表单 用户将点击预支付按钮，自动开启支付宝的支付流程
            paymentOrderDetail.setLink(alipayResponse.getBody());

            logger.info("支付宝预支付返回信息：{}", alipayResponse.getBody());
        } catch (AlipayApiException e) {
            logger.error("用户id{}，订单id{}，创建支付宝预支付信息失败", paymentOrderDetail.getUserId(), paymentOrderDetail.getPaymentNum());
            logger.error("支付宝创建预支付信息失败：{}", e);
        }
    }

    /**
     * <p>
     * 订单查询
     * 此方法在实际支付完成回调中不需要使用，仅仅提供对外的主动查询接口
     * </p>
     *
     * @param paymentOrder 订单信息
     */
    @Override
    public void query(PaymentOrder paymentOrder) {
        try {
            // Queries the trade by the order's payment number. The response is only logged, and
            // nothing on the order changes.
            AlipayTradeQueryResponse alipayTradeQueryResponse = alipayClient.execute(createTradeQueryRequest(paymentOrder.getPaymentNum()));
            logger.info("支付宝查询订单返回的信息：{}", alipayTradeQueryResponse.getBody());
        } catch (AlipayApiException e) {
            logger.error("支付宝订单[{}]查询相关信息失败", paymentOrder.getPaymentNum());
            logger.error("支付宝查询订单信息失败:{}", e);
        }
    }

    @Override
    public String callBack(String dataString) {
        // The notification is JSON read as a string map. Only outTradeNo (the payment number set
        // in createWapPayModel) and notifyTime are used later.
        Map<String, String> data = JSONObject.parseObject(dataString, Map.class);

        String paymentNum = data.get("outTradeNo");

        PaymentOrder paymentOrder = payService.getPaymentOrderByPaymentNo(paymentNum);
        if (paymentOrder == null) {
            logger.error("接收到的支付宝支付回调参数错误,支付订单[{}]不存在", paymentNum);
            return null;
        }

        // Only orders still in WAIT are processed, so a repeated notification for an order already
        // settled is logged and ignored.
        if (!PaymentStatusEnum.WAIT.getType().equals(paymentOrder.getStatus())) {
            logger.error("支付订单[{}]已处理，状态为：[{}]", paymentNum, paymentOrder.getStatus());
            return null;
        }

        // 以支付宝订单查询结果为准确认交易状态与金额
        AlipayTradeQueryResponse queryResponse;
        // Status and amount are not taken from the notification. Alipay is queried again and its
        // answer decides the outcome, so a failed or unsuccessful query leaves the order in WAIT.
        try {
            queryResponse = alipayClient.execute(createTradeQueryRequest(paymentNum));
        } catch (AlipayApiException e) {
            logger.error("支付宝订单[{}]查询相关信息失败", paymentNum);
            logger.error("支付宝查询订单信息失败:{}", e);
            return null;
        }
        if (queryResponse == null || !queryResponse.isSuccess()) {
            logger.error("支付宝订单[{}]查询失败", paymentNum);
            return null;
        }

        String tradeStatus = queryResponse.getTradeStatus();

        // Both finished and success count as paid. For example, a queried total "10.00" against a
        // stored amount of 10 passes isAmountMatched, and the order becomes SUCCEED with its
        // finish time taken from notifyTime.
        if ("TRADE_FINISHED".equals(tradeStatus) || "TRADE_SUCCESS".equals(tradeStatus)) {
            if (!isAmountMatched(queryResponse, paymentOrder)) {
                logger.error("支付订单[{}]支付金额[{}]与支付宝返回的订单总金额[{}]不匹配", paymentNum,
                        paymentOrder.getAmount(), queryResponse.getTotalAmount());
                return null;
            }
            afterPaySucceed(data, paymentOrder);
        } else if ("TRADE_CLOSED".equals(tradeStatus)) {
            // A closed trade marks the order UNDO. Any other trade status leaves the order
            // unchanged.
            afterPayClose(data, paymentOrder);
        }
        //由于当前没有返回内容到支付宝，所以返回null
        return null;
    }

    /**
     * Uses BigDecimal.compareTo, so scale is ignored: "10.00" and "10.0" match, while "10.01" does
     * not. A null on either side, or an unparseable total, counts as a mismatch.
     */
    private boolean isAmountMatched(AlipayTradeQueryResponse queryResponse, PaymentOrder paymentOrder) {
        if (queryResponse.getTotalAmount() == null || paymentOrder.getAmount() == null) {
            return false;
        }
        try {
            return new BigDecimal(queryResponse.getTotalAmount())
                    .compareTo(new BigDecimal(paymentOrder.getAmount().toString())) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Marks the order UNDO, takes the finish time from the notification's notifyTime, and persists
     * both through modifyStatus.
     */
    private void afterPayClose(Map<String, String> data, PaymentOrder paymentOrder) {
        paymentOrder.setStatus(PaymentStatusEnum.UNDO.getType());
        paymentOrder.setFinishTime(DateUtils.parseDateNonStrict(data.get("notifyTime")));
        payService.modifyStatus(paymentOrder);
    }

    /**
     * Same steps as afterPayClose, but with SUCCEED status.
     */
    private void afterPaySucceed(Map<String, String> data, PaymentOrder paymentOrder) {
        paymentOrder.setStatus(PaymentStatusEnum.SUCCEED.getType());
        paymentOrder.setFinishTime(DateUtils.parseDateNonStrict(data.get("notifyTime")));
        payService.modifyStatus(paymentOrder);
    }

    /**
     * The payment number becomes outTradeNo, which callBack later reads back. Subject, amount and
     * body come from the VIP settings, so getVipPrice must be non-null or toString throws.
     */
    private AlipayTradeWapPayModel createWapPayModel(PaymentOrderDetail paymentOrderDetail) {
        logger.debug("payProperties:{}",payProperties);
        logger.debug("payProperties.vipPrice:{}",payProperties.getVipPrice());
        AlipayTradeWapPayModel alipayTradeWapPayModel = new AlipayTradeWapPayModel();
        alipayTradeWapPayModel.setOutTradeNo(paymentOrderDetail.getPaymentNum());
        alipayTradeWapPayModel.setSubject(payProperties.getVipTitle());
        alipayTradeWapPayModel.setTotalAmount(payProperties.getVipPrice().toString());
        alipayTradeWapPayModel.setBody(payProperties.getVipDesc());
        alipayTradeWapPayModel.setProductCode(alipayProperties.getProductCode());
        alipayTradeWapPayModel.setTimeoutExpress(alipayProperties.getTimeoutExpress());
        return alipayTradeWapPayModel;
    }

    /**
     * <p>
     * 生成支付宝预支付请求入参对象
     * </p>
     */
    private AlipayTradeWapPayRequest createWapPayRequest(PaymentOrderDetail paymentOrderDetail) {
        AlipayTradeWapPayRequest ali_wapPayRequest = new AlipayTradeWapPayRequest();
        ali_wapPayRequest.setBizModel(createWapPayModel(paymentOrderDetail));
        ali_wapPayRequest.setNotifyUrl(alipayProperties.getNotifyUrl());
        // Joins with '&', so getReturnUrl is expected to carry a query string already. For
        // example, returnUrl "/pay/result?from=vip" with payment number "P1" gives the H5 host
        // followed by "/pay/result?from=vip&paymentNum=P1".
        ali_wapPayRequest.setReturnUrl(bizConfigProperties.getH5ServerHost() + paymentOrderDetail.getReturnUrl()+"&paymentNum="+paymentOrderDetail.getPaymentNum());
        return ali_wapPayRequest;
    }

    private AlipayTradeQueryModel createTradeQueryModel(String paymentNum) {
        AlipayTradeQueryModel queryModel = new AlipayTradeQueryModel();
        queryModel.setOutTradeNo(paymentNum);
        return queryModel;
    }

    /**
     * Shared by query and callBack. The request identifies the trade only by the merchant payment
     * number.
     */
    private AlipayTradeQueryRequest createTradeQueryRequest(String paymentNum) {
        AlipayTradeQueryRequest alipayTradeQueryRequest = new AlipayTradeQueryRequest();
        AlipayTradeQueryModel queryModel = createTradeQueryModel(paymentNum);
        alipayTradeQueryRequest.setBizModel(queryModel);
        return alipayTradeQueryRequest;
    }
}
