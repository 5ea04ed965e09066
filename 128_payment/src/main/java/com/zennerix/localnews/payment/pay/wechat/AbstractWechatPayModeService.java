/*
 * Handles WeChat Pay for the payment module: payment callbacks, order queries, refund requests and
 * refund callbacks. A payment callback is parsed, matched to the stored order by payment number
 * and checked against its amount, and the order's final state is then taken from a fresh query to
 * WeChat rather than from the callback itself. query records that state through
 * PaymentOrderService.modifyPaymentOrderStatus. Refunds are sent through WxPayService and then
 * passed to createRefundOrder, and refund callbacks pass their outcome to changeRefundOrderStatus.
 */
package com.zennerix.localnews.payment.pay.wechat;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.payment.config.WxPayProperties;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.dto.PayCallBackResult;
import com.zennerix.localnews.payment.param.PaymentRefundParam;
import com.zennerix.localnews.payment.pay.PaymentOrderService;
import com.zennerix.localnews.payment.pay.impl.AbstractPayModeService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;
import com.github.binarywang.wxpay.bean.notify.WxPayOrderNotifyResult;
import com.github.binarywang.wxpay.bean.notify.WxPayRefundNotifyResult;
import com.github.binarywang.wxpay.bean.request.BaseWxPayRequest;
import com.github.binarywang.wxpay.bean.request.WxPayRefundRequest;
import com.github.binarywang.wxpay.bean.result.WxPayOrderQueryResult;
import com.github.binarywang.wxpay.bean.result.WxPayRefundResult;
import com.github.binarywang.wxpay.exception.WxPayException;
import com.github.binarywang.wxpay.service.WxPayService;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractWechatPayModeService extends AbstractPayModeService {

    private static final Logger log = LoggerFactory.getLogger(AbstractWechatPayModeService.class);

    /**
     * Expected value of WeChat's return code, result code, trade state and refund status; every
     * check here compares against it.
     */
    private String successCode = "SUCCESS";

    @Autowired
    protected WxWithdrawProxyService wxWithdrawProxyService;

    @Autowired
    protected WxPayService wxPayService;

    @Autowired
    protected PaymentOrderService payService;

    @Autowired
    private WxPayProperties properties;

    @Autowired
    private BaseUrlFacadeService baseUrlFacadeService;

    @Override
    public PayCallBackResult doCallBack(String data) {
        WxPayOrderNotifyResult result = wxWithdrawProxyService.parseOrderNotifyResult(data);

        String paymentNum = result.getOutTradeNo();
        PaymentOrder paymentOrder = payService.getPaymentOrderByPaymentNo(paymentNum);
        if (paymentOrder == null) {
            log.error("接收到的微信支付回调参数错误,支付订单[{}]不存在", paymentNum);
            return buildFailedResult();
        }

        //校验支付金额(收到回调金额和系统金额不匹配)
        Integer amount= BaseWxPayRequest.yuanToFen(paymentOrder.getAmount().toString());
        // The stored amount is in yuan and is converted to fen before comparing with the
        // callback's total fee, e.g. 12.34 becomes 1234; any difference rejects the callback
        // before the order is touched.
        if(amount.intValue()!=result.getTotalFee().intValue()){
            log.error("支付订单支付金额[{}]与微信返回的订单总金额[{}]不匹配",amount,result.getTotalFee());
            return buildFailedResult();
        }

        if (successCode.equals(result.getReturnCode())
                && successCode.equals(result.getResultCode())) {
            // An order already marked paid returns success at once, so repeated callbacks for it
            // neither query WeChat nor rerun the post-payment steps.
            if (PaymentStatusEnum.SUCCEED.getType().equals(paymentOrder.getStatus())){
                return buildSuccessResult(successCode, paymentOrder);
            }
            // Orders in other states are still queried and updated; the warning is the only extra
            // effect.
            if (!PaymentStatusEnum.WAIT.getType().equals(paymentOrder.getStatus())){
                // 不需要返回异常，但是要记录错误
                logger.warn("订单[{}]当前状态不是待付款，此情况是异常状态，请注意业务流程和逻辑",paymentNum);
            }
            // The callback's success codes only trigger a query; the new status comes from
            // WeChat's query result, and success is returned even when that query fails.
            query(paymentOrder);
            return buildSuccessResult(successCode, paymentOrder);
        }
        logger.error("订单[{}]回调结果为失败", paymentNum);
        return buildFailedResult();
    }

    @Override
    public void query(PaymentOrder paymentOrder) {
        WxPayOrderQueryResult result = wxWithdrawProxyService.queryOrder(paymentOrder.getPaymentNum(), (byte) 1);
        if (successCode.equals(result.getReturnCode())
                && successCode.equals(result.getResultCode())) {
            // A trade state of SUCCESS marks the order paid; any other trade state from a
            // successful query marks it UNDO.
            if (successCode.equals(result.getTradeState())) {
                this.afterPaySucceed(result, paymentOrder);
            } else {
                this.afterPayClose(result, paymentOrder);
            }
        } else {
            // 查询失败
            log.error("查询订单[{}]微信支付失败", paymentOrder.getPaymentNum());
        }
    }

    /**
     * Both after-pay methods copy WeChat's end time, transaction id and a result text onto the
     * order and save it through modifyPaymentOrderStatus, which also refreshes the cached status;
     * the closed case stores the trade state as the result, the paid case the error-code
     * description.
     */
    private void afterPayClose(WxPayOrderQueryResult result, PaymentOrder paymentOrder) {
        paymentOrder.setStatus(PaymentStatusEnum.UNDO.getType());
        paymentOrder.setFinishTime(DateUtils.parseDateNonStrict(result.getTimeEnd()));
        paymentOrder.setResult(result.getTradeState());
        paymentOrder.setTradeNo(result.getTransactionId());
        payService.modifyPaymentOrderStatus(paymentOrder);
    }

    private void afterPaySucceed(WxPayOrderQueryResult result, PaymentOrder paymentOrder) {
        paymentOrder.setStatus(PaymentStatusEnum.SUCCEED.getType());
        paymentOrder.setFinishTime(DateUtils.parseDateNonStrict(result.getTimeEnd()));
        paymentOrder.setResult(result.getErrCodeDes());
        paymentOrder.setTradeNo(result.getTransactionId());
        payService.modifyPaymentOrderStatus(paymentOrder);
    }

    private String buildSuccessResponse() {
        return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";
    }

    @Override
    public String execRefundCallback(String callbackRequest){
        log.info("微信退款回调参数：{}",callbackRequest);
        try{
            // When parsing fails with WxPayException the method logs it and returns null instead
            // of the acknowledgement.
            WxPayRefundNotifyResult notifyResult = wxPayService.parseRefundNotifyResult(callbackRequest);
            if(StringUtils.equals(notifyResult.getReturnCode(),this.successCode) ){
                // With a successful return code, the refund status chooses REFUND or REFUND_FAIL;
                // both record the request info as JSON against the payment and refund numbers.
                if(StringUtils.equals(notifyResult.getReqInfo().getRefundStatus(),this.successCode)){
                    // 退款成功
                    changeRefundOrderStatus(notifyResult.getReqInfo().getOutTradeNo(), notifyResult.getReqInfo().getOutRefundNo(),
                            JSON.toJSONString(notifyResult.getReqInfo()),PaymentStatusEnum.REFUND);
                }else{
                    // 退款业务处理异常
                    log.error("退款业务状态异常，回调参数：{}，回调结果：{}", callbackRequest, JSON.toJSONString(notifyResult));
                    changeRefundOrderStatus(notifyResult.getReqInfo().getOutTradeNo(), notifyResult.getReqInfo().getOutRefundNo(),
                            JSON.toJSONString(notifyResult.getReqInfo()),PaymentStatusEnum.REFUND_FAIL);
                }
            }else{
                // A failed return code is only logged; no refund status changes, yet the
                // acknowledgement below is still sent.
                log.error("微信退款失败，回调参数：{}，回调结果：{}", callbackRequest, JSON.toJSONString(notifyResult));
            }
            return buildSuccessResponse();
        }catch (WxPayException e){
            log.error(e.getMessage(),e);
        }
        return null;
    }

    @Override
    public Message submitRefund(PaymentRefundParam paymentRefund){
        log.debug("发起退款申请，请求参数：{}",paymentRefund);
        WxPayRefundRequest request = new WxPayRefundRequest();
        try{
            BigDecimal multiple = new BigDecimal("100");
            // 微信支付金额以分为单位，所以这里需要转换
            BigDecimal totalFee = paymentRefund.getPayOrder().getAmount().multiply(multiple);
            // The refund number is built once so the same value goes to WeChat and to
            // createRefundOrder; the refund amount is passed there back in yuan, e.g. 1234.00
            // divided by 100 with HALF_DOWN gives 12.34.
            String outRefundNo = buildRefundOrderNo(paymentRefund);
            BigDecimal refundFee;
            // A full refund reuses the total; a partial one converts the requested refundFee to
            // fen the same way.
            if(paymentRefund.getFullAmount()){
                // 全额退款
                refundFee = totalFee;
            }else{
                // 部分退款
                refundFee = paymentRefund.getRefundFee().multiply(multiple);
            }
            // The refund targets WeChat's transaction id saved on the payment order, not the
            // payment number.
            request.setTransactionId(paymentRefund.getPayOrder().getTradeNo());
            request.setOutRefundNo(outRefundNo);
            request.setTotalFee(totalFee.intValue());
            request.setRefundFee(refundFee.intValue());
            request.setOpUserId(wxPayService.getConfig().getMchId());
            // The base URL and the configured refund notify path are joined with no separator
            // added.
            request.setNotifyUrl(org.apache.commons.lang3.StringUtils.join(baseUrlFacadeService.getServerHostBaseUrl(),properties.getRefundNotifyPath()));
            request.checkAndSign(wxPayService.getConfig());
            WxPayRefundResult refundResult = wxPayService.refund(request);
            // Only the return code is checked; a failed call returns before createRefundOrder
            // runs.
            if(!StringUtils.equals(refundResult.getReturnCode(),this.successCode)){
                log.error("退款申请调用失败，请求参数：{}，返回结果：{}",paymentRefund, JSON.toJSONString(refundResult));
                return Message.build(false,"微信支付调用失败");
            }else {
                log.info("申请退款成功，请求参数：{}，返回结果：{}",paymentRefund, JSON.toJSONString(refundResult));
            }
            // 新生成退款订单
            createRefundOrder(paymentRefund,outRefundNo,refundFee.divide(multiple, RoundingMode.HALF_DOWN));
            // 生成退款单成功，并且已经调用微信支付退款API成功
            log.debug("退款申请发起成功，请求参数：{}，返回值：{}",paymentRefund,JSON.toJSONString(refundResult));
        }catch (WxPayException e){
            // Any WxPayException from signing or the refund call is logged and turned into a
            // failed Message.
            logger.error(e.getMessage(),e);
            return Message.build(false,"调用微信支付平台退款API失败");
        }
        return Message.build(true);
    }

    @Override
    protected String buildRefundOrderNo(PaymentRefundParam paymentRefund) {
        // The refund number is "R", then the current time in milliseconds, then the payment
        // number, so each refund of one order gets its own number.
        return org.apache.commons.lang3.StringUtils.join("R", System.currentTimeMillis(), paymentRefund.getPayOrder().getPaymentNum());
    }
}
