/*
 * Maps the card-coupon order interface response: code and message report the call, and data holds
 * one Order per order. Amounts arrive as BigDecimal, but orderStatus must be matched by enum name
 * and createTime parsed as yyyy-MM-dd HH:mm:ss. openid carries the local user id as text.
 */
package com.zennerix.localnews.market.model.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 365淘券订单接口的返回
 */
@Data
public class CardCouponOrderDTO {

    private Integer code;

    private String message;

    private List<Order> data;

    @Data
    public static class Order {
        /** 订单号 */
        private String sellOrderNo;
        /** 订单状态，Taoquan365OrderStatusEnum 的名称 */
        private String orderStatus;
        /** 商品名称 */
        private String commodityName;
        /** 官方价 */
        private BigDecimal officialPrice;
        /** 实付金额 */
        private BigDecimal amount;
        /** 代理返利 */
        private BigDecimal agentRebate;
        /** 下单用户（用户id） */
        private String openid;
        /** 下单时间 yyyy-MM-dd HH:mm:ss */
        private String createTime;
    }
}
