/*
 * One commission row in which userId earns profitAmount at profitRate from the order of
 * orderOwnerUserId. freeze is the flag that updateProfitFreeze compares and sets and that
 * getWaitUpProfit filters on.
 */
package com.zennerix.localnews.market.model.entity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class OrderProfit {
    private Long id;
    private Long orderId;
    private String orderSn;
    private String goodsId;
    private Long userId;
    private Long orderOwnerUserId;
    private String type;
    private BigDecimal profitAmount;
    private BigDecimal profitRate;
    private Integer orderStatus;
    private Byte freeze;
    private Date createTime;
    private Date modifyTime;
}
