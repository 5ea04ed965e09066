/*
 * Holds the data for a push message about an order, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.zennerix.localnews.market.model.dto;

import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import lombok.Data;

@Data
public class PushMessageByOrderDTO {

    private String nickname;

    private String goodsName;

    private Long pushUserId;

    private Long merchantId;

    private OrderStatusEnum orderStatusEnum;
}
