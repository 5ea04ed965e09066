/*
 * One profit line that getProfitInfo returns for an order number: the earning user, the profit
 * type, its amount and its freeze flag.
 */
package com.zennerix.localnews.market.model.entity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class OrderInfoForQuartz {
    private Long orderId;
    private String orderSn;
    private Long userId;
    private String type;
    private BigDecimal amount;
    private Byte freeze;
}
