/*
 * Turns an order request into a saved payment order plus a platform prepay transaction, and
 * screens refund requests. Building asks the request type's OrderProcesser to validate and price
 * the order, and saves a WAIT record under a generated payment number. It then hands that record
 * to PayProxyService, whose pay mode stores the prepay data in the record's link. A rejection
 * before saving returns null, while a failed platform call still returns a DTO marked
 * unsuccessful.
 */
package com.zennerix.localnews.payment.order;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.domain.PaymentOrderMapper;
import com.zennerix.localnews.payment.dto.PaymentOrderDTO;
import com.zennerix.localnews.payment.param.PaymentRefundParam;
import com.zennerix.localnews.payment.param.RefundParam;
import com.zennerix.localnews.payment.param.UserOrderFacadeParam;
import com.zennerix.localnews.payment.param.UserOrderParam;
import com.zennerix.localnews.payment.pay.PayProxyService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.github.binarywang.wxpay.bean.order.WxPayMpOrderResult;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 创建支付订单：按订单类型校验并确定金额，保存待付款订单，再向支付平台创建预支付交易
 */
@Component
public class PaymentOrderFactory {

    private static final Logger log = LoggerFactory.getLogger(PaymentOrderFactory.class);

    private final OrderProcesserManager orderProcesserManager;

    private final PaymentOrderMapper paymentOrderMapper;

    private final PayProxyService payProxyService;

    private final SequenceCreater sequenceCreater;

    public PaymentOrderFactory(OrderProcesserManager orderProcesserManager, PaymentOrderMapper paymentOrderMapper,
                               PayProxyService payProxyService, SequenceCreater sequenceCreater) {
        this.orderProcesserManager = orderProcesserManager;
        this.paymentOrderMapper = paymentOrderMapper;
        this.payProxyService = payProxyService;
        this.sequenceCreater = sequenceCreater;
    }

    /**
     * 内部模块下单
     */
    public PaymentOrderDTO build(UserOrderFacadeParam param) {
        UserOrderParam userOrderParam = new UserOrderParam();
        // Only properties with matching names and assignable types are copied; anything the facade
        // param lacks stays null.
        BeanUtils.copyProperties(param, userOrderParam);
        return build(userOrderParam);
    }

    /**
     * 用户下单
     *
     * @return 预支付订单信息，不能下单时返回null
     */
    public PaymentOrderDTO build(UserOrderParam param) {
        // Checked before get() because get() throws IllegalArgumentException for an unknown type,
        // while this method reports failure by returning null.
        if (!orderProcesserManager.supports(param.getOrderType())) {
            log.warn("不支持的订单类型，下单参数：{}", JSON.toJSONString(param));
            return null;
        }
        OrderProcesser processer = orderProcesserManager.get(param.getOrderType());
        Message check = processer.check(param);
        if (!check.isSuccess()) {
            log.info("下单校验未通过：{}，下单参数：{}", check.getLastMessage(), JSON.toJSONString(param));
            return null;
        }
        BigDecimal amount = processer.getAmount(param);
        // Null, zero and negative amounts are refused, e.g. 0.00 returns null while 0.01 goes on
        // to be saved.
        if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) {
            log.warn("支付金额无效，下单参数：{}", JSON.toJSONString(param));
            return null;
        }

        PaymentOrderDetail detail = new PaymentOrderDetail();
        // This number is sent to WeChat as the out-trade number and is what submitRefund looks
        // orders up by.
        detail.setPaymentNum(sequenceCreater.nextStringId());
        detail.setUserId(param.getUserId());
        detail.setAmount(amount);
        detail.setPayType(param.getPayType());
        detail.setStatus(PaymentStatusEnum.WAIT.getType());
        detail.setOrderType(param.getOrderType());
        detail.setOrderSn(param.getOrderSn());
        detail.setBizId(param.getBizId());
        detail.setPaymentTitle(param.getPaymentTitle());
        detail.setPlatform(param.getPlatform());
        detail.setRequestIp(param.getRequestIp());
        detail.setCreateTime(new Date());
        detail.setReturnUrl(param.getReturnUrl());
        detail.setWechatCode(param.getWechatCode());
        // Saved before create() runs, so the record exists whether or not the platform call
        // succeeds.
        paymentOrderMapper.insertSelective(detail);

        // create() reports back only through the detail it was given; the WeChat modes set link on
        // success and leave it unset on failure.
        payProxyService.create(detail);

        PaymentOrderDTO dto = new PaymentOrderDTO(detail.getLink(), detail.getPaymentNum());
        // Success means a link was produced; an unsuccessful DTO still carries the saved order's
        // payment number.
        dto.setSuccess(detail.getLink() != null);
        // For JS-API payments the link holds the JSON of a WxPayMpOrderResult, so it is parsed
        // back and its matching properties copied onto the DTO.
        if (PayTypeEnum.WX_JS_API_PAY.getType().equals(detail.getPayType()) && detail.getLink() != null) {
            // H5调起支付所需的参数
            BeanUtils.copyProperties(JSON.parseObject(detail.getLink(), WxPayMpOrderResult.class), dto);
        }
        return dto;
    }

    /**
     * 按支付流水单号（未传时按支付订单id）发起退款，只有付款成功的订单可以退款
     */
    public Message submitRefund(RefundParam param) {
        // paymentNum takes priority; orderId is used only when paymentNum is null.
        PaymentOrder payOrder = param.getPaymentNum() != null ? paymentOrderMapper.queryByNo(param.getPaymentNum())
                : paymentOrderMapper.queryByOrderId(param.getOrderId());
        if (payOrder == null) {
            return Message.build(false, "支付订单不存在");
        }
        if (!PaymentStatusEnum.SUCCEED.getType().equals(payOrder.getStatus())) {
            return Message.build(false, "订单未支付成功，不能退款");
        }
        PaymentRefundParam refundParam = new PaymentRefundParam();
        refundParam.setPayOrder(payOrder);
        // A null fullAmount counts as a full refund; only an explicit false makes it partial.
        refundParam.setFullAmount(!Boolean.FALSE.equals(param.getFullAmount()));
        refundParam.setRefundFee(param.getRefundFee());
        refundParam.setRemark(param.getRemark());
        // A partial refund needs a fee above zero and not above the order amount: with an amount
        // of 10.00, a fee of 10.00 passes while 10.01 or 0 is refused; full refunds skip this
        // check.
        if (!refundParam.getFullAmount() && (param.getRefundFee() == null
                || param.getRefundFee().compareTo(BigDecimal.ZERO) <= 0
                || param.getRefundFee().compareTo(payOrder.getAmount()) > 0)) {
            return Message.build(false, "退款金额无效");
        }
        return payProxyService.submitRefund(refundParam);
    }
}
