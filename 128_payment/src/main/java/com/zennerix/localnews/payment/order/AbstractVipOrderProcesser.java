/*
 * Shared logic for VIP card orders. Before an order is placed, it asks the user service whether
 * the buyer is already a VIP. After payment, it asks the same service to activate VIP for the paid
 * order. Subclasses supply the order type and the price.
 */
package com.zennerix.localnews.payment.order;

import com.zennerix.localnews.payment.facade.PaymentUserVipFeignService;
import com.zennerix.localnews.payment.param.UserOrderParam;
import com.zennerix.localnews.payment.param.VipPaymentCallbackParam;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.springframework.http.ResponseEntity;

/**
 * 购买VIP卡：已是VIP（或无法确认）的用户不能再下单；支付成功后由用户服务激活VIP
 */
public abstract class AbstractVipOrderProcesser implements OrderProcesser {

    private final PaymentUserVipFeignService paymentUserVipFeignService;

    protected AbstractVipOrderProcesser(PaymentUserVipFeignService paymentUserVipFeignService) {
        this.paymentUserVipFeignService = paymentUserVipFeignService;
    }

    @Override
    public Message check(UserOrderParam param) {
        ResponseEntity<Boolean> isVip = paymentUserVipFeignService.isVip(param.getUserId());
        // This covers the fallback's empty 400 reply, so an unreachable user service refuses the
        // order.
        if (isVip == null || isVip.getBody() == null) {
            return Message.build(false, "无法确认用户VIP状态");
        }
        if (isVip.getBody()) {
            return Message.build(false, "你已成功激活VIP,请勿重复购买");
        }
        return Message.build(true);
    }

    @Override
    public Message afterPayment(PaymentOrder paymentOrder) {
        VipPaymentCallbackParam param = new VipPaymentCallbackParam();
        param.setOrderId(paymentOrder.getId());
        param.setPlatformEnum(paymentOrder.getPlatform());
        param.setChannel("PAYMENT");
        param.setUserId(paymentOrder.getUserId());
        // Objects.toString with a null default keeps a missing bizId as null instead of the string
        // "null".
        param.setVipCardId(Objects.toString(paymentOrder.getBizId(), null));
        ResponseEntity<Boolean> result = paymentUserVipFeignService.activationVip(param);
        // Boolean.TRUE.equals treats a null body the same as false, so only an explicit true
        // counts as activated.
        if (result == null || !Boolean.TRUE.equals(result.getBody())) {
            return Message.build(false, "VIP激活失败");
        }
        return Message.build(true);
    }
}
