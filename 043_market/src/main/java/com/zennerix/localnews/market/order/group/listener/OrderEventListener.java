/*
 * Callback contract for group-buy order events, with one method per step: confirm, cancel, payment
 * success, consumption, refund request, refund refusal and refund success. Each method takes its
 * own param type; implementations can extend AbstractOrderEventListener and override only the
 * events they need.
 */
package com.zennerix.localnews.market.order.group.listener;

import com.zennerix.localnews.market.model.param.AfterCancelParam;
import com.zennerix.localnews.market.model.param.AfterConfirmParam;
import com.zennerix.localnews.market.model.param.AfterConsumeParam;
import com.zennerix.localnews.market.model.param.AfterPaySuccessParam;
import com.zennerix.localnews.market.model.param.AfterRefundParam;
import com.zennerix.localnews.market.model.param.AfterRefundRefuseParam;
import com.zennerix.localnews.market.model.param.AfterRefundSuccessParam;

/**
 * 团购订单事件完成后的通知
 */
public interface OrderEventListener {

    void afterConfirm(AfterConfirmParam param);

    void afterCancel(AfterCancelParam param);

    void afterPaySuccess(AfterPaySuccessParam param);

    void afterConsume(AfterConsumeParam param);

    void afterRefund(AfterRefundParam param);

    void afterRefundRefuse(AfterRefundRefuseParam param);

    void afterRefundSuccess(AfterRefundSuccessParam param);
}
