/*
 * Implements the WeChat Pay mode of PayModeService, which creates app orders, queries an order's
 * payment state and handles asynchronous payment notifications. create serializes WeChat's
 * app-order result onto the order detail. query asks WeChat for the trade state and records either
 * success or closure on the PaymentOrder. callBack finds the order by its out-trade number, checks
 * the amount and the codes, and reruns query for waiting or closed orders, so the stored status
 * comes from a fresh query rather than from the notification. query changes the passed
 * PaymentOrder in place, and callBack reads that object's status right afterwards.
 */
package com.zennerix.localnews.payment.service.impl;

import com.zennerix.localnews.activity.service.RedPacketFacadeService;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.facde.service.PayService;
import com.zennerix.localnews.payment.proxy.WxWithdrawProxyService;
import com.zennerix.localnews.payment.service.PayModeService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.gexin.fastjson.JSON;
import com.github.binarywang.wxpay.bean.notify.WxPayOrderNotifyResult;
import com.github.binarywang.wxpay.bean.order.WxPayAppOrderResult;
import com.github.binarywang.wxpay.bean.request.BaseWxPayRequest;
import com.github.binarywang.wxpay.bean.result.WxPayOrderQueryResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支持微信支付的类
 *
 */
@Component
public class WechatPayModeService extends BaseService implements PayModeService {

    private final RedPacketFacadeService redPacketFacadeService;
    /**
     * All WeChat traffic in this class goes through this proxy: creating orders, querying them and
     * parsing notification payloads.
     */
    private final WxWithdrawProxyService wxWithdrawProxyService;
    private final PayService payService;

    @Autowired
    public WechatPayModeService(RedPacketFacadeService redPacketFacadeService,
                                WxWithdrawProxyService wxWithdrawProxyService,
                                PayService payService) {

        this.redPacketFacadeService = redPacketFacadeService;
        this.wxWithdrawProxyService = wxWithdrawProxyService;
        this.payService = payService;
    }

    @Override
    public PayTypeEnum support() {
        return PayTypeEnum.WX_PAY;
    }

    @Override
    public void create(PaymentOrderDetail paymentOrderDetail) {
        // 创建微信支付订单
        WxPayAppOrderResult result = wxWithdrawProxyService.createOrder(paymentOrderDetail, null);

        // The whole app-order result is stored as a JSON string in the link field; only the passed
        // object is changed here and nothing is persisted.
        paymentOrderDetail.setLink(JSON.toJSONString(result));
    }

    @Override
    public void query(PaymentOrder paymentOrder) {
        WxPayOrderQueryResult queryResult = wxWithdrawProxyService.queryOrder(paymentOrder.getPaymentNum(),(byte)1);
        // step1: 判断订单是否支付成功
        // returnCode在整个请求不成功的情况下都可能有返回值，只有成功的返回值
        if (!"SUCCESS".equals(queryResult.getReturnCode())
                || !"SUCCESS".equals(queryResult.getResultCode())) {
            logger.error("查询订单[{}]微信支付失败", paymentOrder.getPaymentNum());
            // On a failed query the order object and its stored record stay unchanged, so a caller
            // that checks the status afterwards still sees the old value.
            return;
        }
        // step2: 处理业务逻辑
        if ("SUCCESS".equals(queryResult.getTradeState())) {
            afterPaySucceed(queryResult, paymentOrder);
        } else {
            // Every trade state other than SUCCESS ends here, so an order that is merely unpaid is
            // also marked UNDO.
            afterPayClose(queryResult, paymentOrder);
        }
    }

    @Override
    public String callBack(String data) {
        WxPayOrderNotifyResult result = wxWithdrawProxyService.parseOrderNotifyResult(data);
        // The out-trade number WeChat returns is the payment number this system gave the order
        // when it was created.
        String paymentNum = result.getOutTradeNo();

        // step1: 判断订单是否存在
        PaymentOrder paymentOrder = payService.getPaymentOrderByPaymentNo(paymentNum);
        if (paymentOrder == null) {
            logger.error("接收到的微信支付回调参数错误,支付订单[{}]不存在", paymentNum);
            // Returning null instead of "SUCCESS" means WeChat receives no acknowledgement for
            // this notification.
            return null;
        }

        // step2: 判断订单金额是否与支付金额一致
        Integer paymentAmount = BaseWxPayRequest.yuanToFen(paymentOrder.getAmount().toString());
        // Comparing int values avoids Integer identity comparison, which fails for values above
        // the cached range.
        if (paymentAmount.intValue() != result.getTotalFee().intValue()) {
            logger.error("支付订单支付金额[{}]与微信返回的订单总金额[{}]不匹配", paymentAmount, result.getTotalFee());
            return null;
        }

        // step3: 判断支付是否成功
        if (!"SUCCESS".equals(result.getReturnCode())
                || !"SUCCESS".equals(result.getResultCode())) {
            // A notification with a failing code is dropped without a log entry and without
            // changing the order.
            return null;
        }

        // step4: 处理业务逻辑
        // An order closed by an earlier query is queried again, so a payment made after that query
        // is still recorded; until the query shows it paid, WeChat is not acknowledged.
        if (PaymentStatusEnum.WAIT.getType().equals(paymentOrder.getStatus())
                || PaymentStatusEnum.UNDO.getType().equals(paymentOrder.getStatus())) {
            // query saves its outcome and updates this same object, so the status check on the
            // next line sees WeChat's current answer.
            query(paymentOrder);
            if (!PaymentStatusEnum.SUCCEED.getType().equals(paymentOrder.getStatus())) {
                return null;
            }
        }

        //step5: 判断支付单状态
        if (!PaymentStatusEnum.WAIT.getType().equals(paymentOrder.getStatus())) {
            // This only logs; control still falls through to the acknowledgement below.
            logger.error("支付订单[{}]已处理，状态为：[{}]", paymentNum, paymentOrder.getStatus());
        }
        // Once the return and result codes are SUCCESS, WeChat is acknowledged even if the order
        // was already handled.
        return "SUCCESS";
    }

    /**
     * 支付单支付关闭操作
     *
     * @param queryResult  微信查询支付订单返回结果
     * @param paymentOrder 需要操作的支付单信息
     */
    private void afterPayClose(WxPayOrderQueryResult queryResult, PaymentOrder paymentOrder) {
        paymentOrder.setStatus(PaymentStatusEnum.UNDO.getType());
        paymentOrder.setFinishTime(DateUtils.parseDateNonStrict(queryResult.getTimeEnd()));
        // On closure the trade state is kept as the result, while a success keeps the error-code
        // description instead.
        paymentOrder.setResult(queryResult.getTradeState());
        payService.modifyPaymentOrderStatus(paymentOrder);
    }

    /**
     * 支付单支付成功操作
     *
     * @param queryResult  微信查询支付订单返回结果
     * @param paymentOrder 需要操作的支付单信息
     */
    private void afterPaySucceed(WxPayOrderQueryResult queryResult, PaymentOrder paymentOrder) {
        paymentOrder.setStatus(PaymentStatusEnum.SUCCEED.getType());
        paymentOrder.setFinishTime(DateUtils.parseDateNonStrict(queryResult.getTimeEnd()));
        paymentOrder.setResult(queryResult.getErrCodeDes());
        payService.modifyPaymentOrderStatus(paymentOrder);

        // 修改红包状态
        redPacketFacadeService.updateRedpacketActiveStatus(paymentOrder.getBizId(), paymentOrder.getPaymentNum(), 1);
    }

}
