/*
 * Maps the paged order interface response: success and message report the call, and data holds the
 * orders. Each order nests the place-order payload, whose items carry product names and image
 * URLs. status is a numeric code, platformUniqueId carries the local user id as text, and
 * createTime must be parsed as yyyy-MM-dd HH:mm:ss.
 */
package com.zennerix.localnews.market.model.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 千猪 KFC 订单分页接口的返回
 */
@Data
public class KfcOrderDTO {

    private Boolean success;

    private String message;

    private List<Order> data;

    @Data
    public static class Order {
        /** 订单号 */
        private String orderNo;
        /** 订单状态，见 KfcOrderStatusEnum */
        private Integer status;
        /** 下单时平台传入的用户标识（用户id） */
        private String platformUniqueId;
        /** 扣款金额 */
        private BigDecimal amount;
        /** 订单原价 */
        private BigDecimal totalPrice;
        /** 下单时间 yyyy-MM-dd HH:mm:ss */
        private String createTime;

        private KfcPlaceOrder kfcPlaceOrder;

        @Data
        public static class KfcPlaceOrder {

            private List<Item> items;

            @Data
            public static class Item {
                private String productName;
                private String imageUrl;
            }
        }
    }
}
