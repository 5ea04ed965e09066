/*
 * Connects the payment module to Alipay for mobile-web payment, trade lookup and refunds, and is
 * selected for the ALI_PAY type. Creating a payment builds a signed page request whose body
 * becomes the order detail's link, with notify and return addresses built from base URLs.
 * Asynchronous notifications are read only for the order number and notify time. The order's final
 * state comes from a fresh trade query and is passed to the inherited payService. Refunds first
 * write a local refund record, then call Alipay synchronously and mark that record refunded or
 * failed from the reply code, so no refund callback is handled.
 */
package com.zennerix.localnews.payment.pay.alipay;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.AlipayResponse;
import com.alipay.api.domain.AlipayTradeQueryModel;
import com.alipay.api.domain.AlipayTradeRefundModel;
import com.alipay.api.domain.AlipayTradeWapPayModel;
import com.alipay.api.request.AlipayTradeQueryRequest;
import com.alipay.api.request.AlipayTradeRefundRequest;
import com.alipay.api.request.AlipayTradeWapPayRequest;
import com.alipay.api.response.AlipayTradeQueryResponse;
import com.alipay.api.response.AlipayTradeRefundResponse;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.payment.config.AlipayProperties;
import com.zennerix.localnews.payment.config.PayProperties;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.dto.PayCallBackResult;
import com.zennerix.localnews.payment.param.PaymentRefundParam;
import com.zennerix.localnews.payment.pay.impl.AbstractPayModeService;
import com.zennerix.localnews.payment.request.AlipayNotifyResult;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.NumberUtils;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class AliPayModeServiceImpl extends AbstractPayModeService {

    private static final Logger log = LoggerFactory.getLogger(AliPayModeServiceImpl.class);

    private PayProperties payProperties;
    private AlipayProperties alipayProperties;
    /**
     * Single SDK client shared by the page, query and refund calls below.
     */
    private AlipayClient alipayClient;
    private BaseUrlFacadeService baseUrlFacadeService;

    public AliPayModeServiceImpl(PayProperties payProperties, AlipayProperties alipayProperties, AlipayClient alipayClient, BaseUrlFacadeService baseUrlFacadeService) {
        this.payProperties = payProperties;
        this.alipayProperties = alipayProperties;
        this.alipayClient = alipayClient;
        this.baseUrlFacadeService = baseUrlFacadeService;
    }

    /**
     * 支付宝接口调用成功代码
     */
    private static final String SUCCESS_CODE = "10000";

    @Override
    public PayTypeEnum support() {
        return PayTypeEnum.ALI_PAY;
    }

    @Override
    public void create(PaymentOrderDetail paymentOrderDetail) {
        try {
            AlipayTradeWapPayRequest alipayRequest = createWapPayRequest(paymentOrderDetail);
            // pageExecute returns the signed page content rather than a trade reply, and its body
            // is what the caller hands to the user as the payment link.
            AlipayResponse alipayResponse = this.alipayClient.pageExecute(alipayRequest);
            paymentOrderDetail.setLink(alipayResponse.getBody());
            logger.info("支付宝预支付返回信息：{}", alipayResponse.getBody());
        } catch (AlipayApiException e) {
            // Failures are only logged and not rethrown, so the detail keeps no link and callers
            // must treat a missing link as a failed creation.
            logger.error("用户id{}，订单id{}，创建支付宝预支付信息失败",
                paymentOrderDetail.getUserId(),
                paymentOrderDetail.getPaymentNum(), e);
        }
    }

    @Override
    public void query(PaymentOrder paymentOrder) {
        try {
            // Only logs the trade state; the passed order is not updated and errors are swallowed.
            AlipayTradeQueryRequest alipayTradeQueryRequest = createTradeQueryRequest(paymentOrder.getPaymentNum());
            AlipayTradeQueryResponse alipayTradeQueryResponse = alipayClient.execute(alipayTradeQueryRequest);
            logger.info("支付宝查询订单返回的信息：{}", alipayTradeQueryResponse.getBody());
        } catch (AlipayApiException e) {
            logger.error("支付宝订单[{}]查询相关信息失败", paymentOrder.getPaymentNum(), e);
        }
    }

    @Override
    public PayCallBackResult doCallBack(String data) {
        // A body that parses to null fails at once; apart from the merchant order number and
        // notify time, nothing in the notification decides the outcome.
        AlipayNotifyResult result = JSON.parseObject(data, AlipayNotifyResult.class);
        if (Objects.isNull(result)) {
            logger.warn("支付宝回调信息: {} 有误 回调失败", data);
            return buildFailedResult();
        }
        // payService comes from the superclass, and the order is looked up by the merchant number
        // that Alipay echoes back.
        PaymentOrder paymentOrder = payService.getPaymentOrderByPaymentNo(result.getOutTradeNo());
        if (paymentOrder == null) {
            logger.warn("接收到的支付宝支付回调参数错误,支付订单[{}]不存在", result.getOutTradeNo());
            return buildFailedResult();
        }
        // A repeat notification for an order already marked paid is answered with a failure result
        // and changes nothing.
        if (PaymentStatusEnum.SUCCEED.getType().equals(paymentOrder.getStatus())) {
            logger.warn("支付订单[{}]重复处理，状态为：[{}]", result.getOutTradeNo(), paymentOrder.getStatus());
            return buildFailedResult();
        }
        // Any other non-waiting state, such as an undone order, only logs a warning, and
        // processing continues.
        if (!PaymentStatusEnum.WAIT.getType().equals(paymentOrder.getStatus())) {
            logger.warn("订单[{}]当前状态不是待付款，此情况是异常状态，请注意业务流程和逻辑", paymentOrder.getPaymentNum());
        }

        // 以支付宝交易查询结果为准确认订单状态
        AlipayTradeQueryResponse queryResponse = queryTrade(paymentOrder.getPaymentNum());
        // A null reply, meaning the query threw, and a reply code other than 10000 are treated
        // alike and leave the order untouched.
        if (queryResponse == null || !SUCCESS_CODE.equals(queryResponse.getCode())) {
            logger.warn("支付订单[{}]在支付宝查询交易信息失败，回调失败", paymentOrder.getPaymentNum());
            return buildFailedResult();
        }
        String tradeStatus = queryResponse.getTradeStatus();

        // 支付宝交易号
        paymentOrder.setTradeNo(queryResponse.getTradeNo());
        //完成时间
        paymentOrder.setFinishTime(DateUtils.parseDateNonStrict(result.getNotifyTime()));

        // Finished and success both mean paid, and closed marks the order undone. Any other
        // status, for example a trade still awaiting payment, calls no modifyStatus but still
        // returns a success result, with the trade number and finish time set only on the
        // in-memory order.
        if (StringUtils.equalsAny(tradeStatus, "TRADE_FINISHED", "TRADE_SUCCESS")) {
            paymentOrder.setStatus(PaymentStatusEnum.SUCCEED.getType());
            payService.modifyStatus(paymentOrder);
        } else if ("TRADE_CLOSED".equals(tradeStatus)) {
            paymentOrder.setStatus(PaymentStatusEnum.UNDO.getType());
            payService.modifyStatus(paymentOrder);
        }
        return buildSuccessResult("success", paymentOrder);
    }

    /**
     * 根据 {@link PaymentOrderDetail} 对象创建支付宝支付模型
     *
     * @param paymentOrderDetail 支付订单
     * @return 支付宝支付模型 {@link AlipayTradeWapPayModel}
     */
    private AlipayTradeWapPayModel createWapPayModel(PaymentOrderDetail paymentOrderDetail) {
        if (log.isDebugEnabled()) {
            logger.debug("payProperties:{}" , payProperties);
            logger.debug("payProperties.vipPrice:{}" , payProperties.getVipPrice());
        }
        AlipayTradeWapPayModel model = new AlipayTradeWapPayModel();
        //支付要用到的订单号
        model.setOutTradeNo(paymentOrderDetail.getPaymentNum());
        //订单的标题
        model.setSubject(paymentOrderDetail.getPaymentTitle());
        //支付的金额
        if (Objects.nonNull(paymentOrderDetail.getAmount())) {
            // Truncates to two decimals instead of rounding, so 12.349 is charged as 12.34. A null
            // amount leaves the total unset.
            model.setTotalAmount(Objects.toString(paymentOrderDetail.getAmount().setScale(2, RoundingMode.DOWN)));
        }
        //订单的描述
        model.setBody(paymentOrderDetail.getPaymentTitle());
        //销售产品码，商家和支付宝签约的产品码
        model.setProductCode(alipayProperties.getProductCode());
        model.setTimeoutExpress(alipayProperties.getTimeoutExpress());
        return model;
    }

    /**
     * 根据 {@link PaymentOrderDetail} 对象创建支付宝下单的请求
     *
     * @param paymentOrderDetail 支付订单
     * @return 支付宝下单请求参数
     */
    private AlipayTradeWapPayRequest createWapPayRequest(PaymentOrderDetail paymentOrderDetail) {
        AlipayTradeWapPayRequest alipayRequest = new AlipayTradeWapPayRequest();
        //封装 AlipayTradeWapPayModel
        alipayRequest.setBizModel(createWapPayModel(paymentOrderDetail));
        //设置支付通知地址
        alipayRequest.setNotifyUrl(StringUtils.join(baseUrlFacadeService.getServerHostBaseUrl(), alipayProperties.getNotifyPath()));
        //设置页面响应地址
        if (StringUtils.isNotBlank(paymentOrderDetail.getReturnUrl())){
            StringBuilder returnUrl = new StringBuilder();
            // Any URL not starting with http, https included, is treated as relative to the inner
            // H5 base URL.
            if (!StringUtils.startsWith(paymentOrderDetail.getReturnUrl(), "http")){
                returnUrl.append(baseUrlFacadeService.getInnerH5BaseUrl());
            }
            returnUrl.append(paymentOrderDetail.getReturnUrl());
            // The payment number is appended with an ampersand, so the given return URL must
            // already carry a query string. For example, /pay/done?src=vip with payment P123
            // becomes the H5 base plus /pay/done?src=vip&paymentNum=P123.
            returnUrl.append("&paymentNum=");
            returnUrl.append(paymentOrderDetail.getPaymentNum());
            alipayRequest.setReturnUrl(returnUrl.toString());
        }
        if (log.isDebugEnabled()) {
            log.debug("创建支付宝支付请求参数: {}", JSON.toJSONString(alipayRequest));
        }
        return alipayRequest;
    }

    /**
     * 根据支付单号初始化支付模型
     *
     * @param paymentNum 支付单号
     * @return 支付宝查询交易相关模型
     */
    private AlipayTradeQueryModel createTradeQueryModel(String paymentNum) {
        AlipayTradeQueryModel model = new AlipayTradeQueryModel();
        model.setOutTradeNo(paymentNum);
        return model;
    }

    /**
     * 根据查询交易相关模型{@link AlipayTradeQueryModel}创建交易相关的请求对象
     *
     * @param paymentNum 支付单号
     * @return 交易相关的请求参数
     */
    private AlipayTradeQueryRequest createTradeQueryRequest(String paymentNum) {
        AlipayTradeQueryRequest alipayTradeQueryRequest = new AlipayTradeQueryRequest();
        alipayTradeQueryRequest.setBizModel(createTradeQueryModel(paymentNum));
        return alipayTradeQueryRequest;
    }

    /**
     * 向支付宝查询交易信息
     *
     * @param paymentNum 支付单号
     * @return 查询结果，查询异常时返回null
     */
    private AlipayTradeQueryResponse queryTrade(String paymentNum) {
        try {
            // Returns null instead of throwing, so doCallBack can treat a failed lookup like a
            // reply that is not a success.
            return alipayClient.execute(createTradeQueryRequest(paymentNum));
        } catch (AlipayApiException e) {
            logger.error("支付宝订单[{}]查询相关信息失败", paymentNum, e);
            return null;
        }
    }

    @Override
    public Message submitRefund(PaymentRefundParam param) {
        log.info("发起支付宝退款申请,请求参数：{}", param);
        //订单总金额，单位为元
        BigDecimal totalFee = param.getPayOrder().getAmount();
        //生成退款单号
        String outRefundNo = buildRefundOrderNo(param);
        //退款金额，单位为元
        BigDecimal refundFee;
        // Only an explicit TRUE refunds the whole order amount. A null or FALSE flag uses
        // refundFee, which must then be non-null, or setScale below throws.
        if (Objects.equals(param.getFullAmount(), Boolean.TRUE)) {
            refundFee = totalFee;
        } else {
            refundFee = param.getRefundFee();
        }

        // The refund amount is rounded half-down to two decimals before formatting, so 10.005
        // becomes 10.00 and 10.006 becomes 10.01.
        AlipayTradeRefundModel model = new AlipayTradeRefundModel();
        // The refund targets Alipay's own trade number, which doCallBack sets on the order, not
        // the merchant payment number.
        model.setTradeNo(param.getPayOrder().getTradeNo());
        model.setOutRequestNo(outRefundNo);
        // 退款金额
        model.setRefundAmount(NumberUtils.format(refundFee.setScale(2, RoundingMode.HALF_DOWN).floatValue()));
        // 退款原因说明
        model.setRefundReason("订单退款");
        // 初始化请求参数
        AlipayTradeRefundRequest tradeRefundRequest = new AlipayTradeRefundRequest();
        // 传入模型
        tradeRefundRequest.setBizModel(model);

        //创建退款订单记录
        try {
            // The refund record is written before the remote call. If the call throws, no status
            // change follows, the record keeps whatever status createRefundOrder gave it, and only
            // an error message is returned.
            createRefundOrder(param, outRefundNo, refundFee);
            if (log.isDebugEnabled()) {
                log.debug("tradeRefundRequest: {} ", JSON.toJSONString(tradeRefundRequest));
            }
            AlipayTradeRefundResponse response = alipayClient.execute(tradeRefundRequest);
            // A code other than 10000 marks the record REFUND_FAIL. A 10000 code marks it REFUND
            // straight away, since no refund callback is processed for Alipay.
            if (!StringUtils.equalsAny(response.getCode(), SUCCESS_CODE)) {
                log.error("支付宝退款申请失败，请求参数：{}，请求结果：{}", param, JSON.toJSONString(response));
                changeRefundOrderStatus(outRefundNo, response.getTradeNo(),
                    JSON.toJSONString(response), PaymentStatusEnum.REFUND_FAIL);
                return Message.build(false, "退款申请失败");
            } else {
                log.info("支付申请退款成功，请求参数：{}，返回结果：{}", param, JSON.toJSONString(response));
                changeRefundOrderStatus(outRefundNo, response.getTradeNo(),
                    JSON.toJSONString(response), PaymentStatusEnum.REFUND);
            }
        } catch (AlipayApiException e) {
            logger.error(e.getMessage(), e);
            return Message.build(false, "退款申请异常");
        }
        logger.debug("支付退款申请处理完成,请求参数：{}", param);
        return Message.build(true);
    }

    @Override
    public String execRefundCallback(String data) {
        // The refund outcome is settled from the synchronous reply in submitRefund, so every call
        // here throws.
        throw new UnsupportedOperationException("支付宝无退款回调处理");
    }

    @Override
    protected String buildRefundOrderNo(PaymentRefundParam param) {
        // Built only from the payment number, so P123 gives RP123, and every refund request for
        // one order reuses the same request number.
        return "R" + param.getPayOrder().getPaymentNum();
    }

}
