/*
 * AbstractVipOrderProcesser.afterPayment fills this from the paid order, with channel fixed to
 * "PAYMENT" and vipCardId taken from bizId.
 */
package com.zennerix.localnews.payment.param;

import lombok.Data;

/**
 * 付费购买VIP成功后通知用户服务激活VIP的参数（用户服务 facade/user/activationVip）
 */
@Data
public class VipPaymentCallbackParam {

    /**
     * 支付订单ID
     */
    private Long orderId;

    private Integer platformEnum;

    private String channel;

    private Long userId;

    /**
     * 购买的VIP卡ID（下单时的业务ID）
     */
    private String vipCardId;
}
