/*
 * Shared base for pay modes. callBack wraps each subclass's doCallBack: it turns the result into a
 * NotifyContext, lets every listener see every callback, successful or not, and answers the
 * platform with the result's data. Refund bookkeeping lives here too. A pending refund row is
 * inserted under a number the subclass supplies, and is later moved to its final state, marking
 * the payment order refunded when the refund completes.
 */
package com.zennerix.localnews.payment.pay.impl;

import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.domain.PaymentOrderMapper;
import com.zennerix.localnews.payment.domain.UserPayorderRefundMapper;
import com.zennerix.localnews.payment.dto.NotifyContext;
import com.zennerix.localnews.payment.dto.PayCallBackResult;
import com.zennerix.localnews.payment.param.PaymentRefundParam;
import com.zennerix.localnews.payment.param.UserPayorderRefundBean;
import com.zennerix.localnews.payment.pay.PayModeService;
import com.zennerix.localnews.payment.pay.PaymentOrderService;
import com.zennerix.localnews.payment.pay.callback.listener.CallbackNotifier;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.service.BaseService;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 支付方式实现的公共部分：回调处理后通知回调监听者，退款记录的创建与状态变更
 *
 * @see #doCallBack(String) 各支付方式处理支付平台回调
 */
public abstract class AbstractPayModeService extends BaseService implements PayModeService {

    @Autowired
    protected PaymentOrderService payService;

    @Autowired
    private CallbackNotifier callbackNotifier;

    @Autowired
    private UserPayorderRefundMapper userPayorderRefundMapper;

    @Autowired
    private PaymentOrderMapper paymentOrderMapper;

    /**
     * 处理回调，并把结果通知给所有回调监听者
     *
     * @return 返回给支付平台的内容
     */
    @Override
    public String callBack(String data) {
        // Listeners are notified even when doCallBack fails, so each must check callBackSuccess
        // itself, as MerchantVipPaymentCallbackListener does.
        PayCallBackResult result = doCallBack(data);
        NotifyContext context = new NotifyContext();
        context.setCallBackSuccess(result.isCallBackSuccess());
        context.setCallbackData(data);
        context.setOrder(result.getPaymentOrder());
        if (result.getPaymentOrder() != null) {
            // The context's paymentNum is filled from the order's tradeNo and stays unset when no
            // order was resolved.
            context.setPaymentNum(result.getPaymentOrder().getTradeNo());
        }
        callbackNotifier.callbackNotifyAll(context);
        // A result from buildFailedResult carries no data, so the platform then receives null.
        return result.getData();
    }

    /**
     * 处理支付平台的支付结果回调
     *
     * @param data 回调的请求数据
     * @return 回调处理结果
     */
    public abstract PayCallBackResult doCallBack(String data);

    protected PayCallBackResult buildFailedResult() {
        return PayCallBackResult.builder().callBackSuccess(false).build();
    }

    protected PayCallBackResult buildSuccessResult(String data, PaymentOrder paymentOrder) {
        return PayCallBackResult.builder().data(data).callBackSuccess(true).paymentOrder(paymentOrder).build();
    }

    /**
     * 生成退款单号
     */
    protected abstract String buildRefundOrderNo(PaymentRefundParam param);

    /**
     * 新建退款记录，状态为待处理
     *
     * @param param       退款参数
     * @param outRefundNo 退款单号
     * @param refundFee   退款金额（元）
     */
    protected void createRefundOrder(PaymentRefundParam param, String outRefundNo, BigDecimal refundFee) {
        PaymentOrder payOrder = param.getPayOrder();
        Date now = new Date();
        UserPayorderRefundBean refund = new UserPayorderRefundBean();
        refund.setOrderNo(outRefundNo);
        refund.setPaymentNum(payOrder.getPaymentNum());
        refund.setPayOrderId(payOrder.getId());
        refund.setUserId(payOrder.getUserId());
        refund.setRefundFee(refundFee);
        refund.setStatus(PaymentStatusEnum.WAIT.getType());
        refund.setRemark(param.getRemark());
        refund.setCreateTime(now);
        refund.setModifyTime(now);
        // The row starts as WAIT with equal create and modify times, and refundFee is stored in
        // yuan as passed.
        userPayorderRefundMapper.insertSelective(refund);
    }

    /**
     * 变更退款记录状态；退款成功时支付订单改为已退款。
     * 退款记录按第一个单号查找（支付宝：退款单号，其后是支付宝交易号），
     * 找不到时按第二个单号查找（微信回调：支付单号，其后是退款单号）。
     *
     * @param orderNo   退款单号或支付单号
     * @param otherNo   支付平台交易号或退款单号
     * @param result    支付平台返回的结果
     * @param status    退款状态
     */
    protected void changeRefundOrderStatus(String orderNo, String otherNo, String result, PaymentStatusEnum status) {
        // Example: called with a refund number first, the row is found at once and otherNo is
        // recorded as its tradeNo; called with a payment number first, the first lookup misses,
        // the second uses otherNo, and tradeNo is left out of the update.
        UserPayorderRefundBean refund = userPayorderRefundMapper.selectByOrderNo(orderNo);
        UserPayorderRefundBean update = new UserPayorderRefundBean();
        if (refund != null) {
            update.setTradeNo(otherNo);
        } else {
            refund = userPayorderRefundMapper.selectByOrderNo(otherNo);
            if (refund == null) {
                logger.error("退款记录[{}]/[{}]不存在，退款状态[{}]未能记录", orderNo, otherNo, status);
                // With neither number matching, nothing is written, so the payment order keeps its
                // status as well.
                return;
            }
        }
        // The update is keyed by the stored row's orderNo, whichever of the two numbers located
        // it.
        update.setOrderNo(refund.getOrderNo());
        update.setStatus(status.getType());
        update.setResult(result);
        update.setModifyTime(new Date());
        userPayorderRefundMapper.updateByOrderNo(update);
        // Only a REFUND status touches the payment order, found by the refund row's paymentNum;
        // other statuses change just the refund row.
        if (PaymentStatusEnum.REFUND.equals(status)) {
            paymentOrderMapper.updateRefundOrder(refund.getPaymentNum(), status.getType());
        }
    }
}
