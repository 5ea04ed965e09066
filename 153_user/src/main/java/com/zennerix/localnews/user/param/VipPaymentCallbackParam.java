/*
 * Payment result of one VIP order: order id, platform, channel, user and card.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class VipPaymentCallbackParam {
    private Object orderId;
    private Integer platformEnum;
    private String channel;
    private Long userId;
    private String vipCardId;
}
