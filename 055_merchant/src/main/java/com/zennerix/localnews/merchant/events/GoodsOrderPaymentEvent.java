/*
 * Carries a goods id, a user id and an order number as one event object. Unlike the other data
 * classes here, it is not Serializable and has no serialVersionUID.
 */
package com.zennerix.localnews.merchant.events;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Published in-process when a goods order is paid: which goods, which user, which order.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GoodsOrderPaymentEvent {

    private Long goodsId;

    private Long userId;

    private String orderNo;
}
