/*
 * Holds one page of oil order results: a status code and message, the Order records in result, and
 * a totalRow count. Lombok generates accessors, equality and hashing for both the outer class and
 * the nested Order class.
 */
package com.zennerix.localnews.market.model.dto;

import lombok.Data;

import java.util.List;

@Data
public class OilGroupOrderDTO {

    private Integer code;

    private String message;

    /**
     * Null when nothing was set, so callers iterating it should check for null first.
     */
    private List<Order> result;

    /**
     * Stored separately from result; nothing here keeps it equal to result.size().
     */
    private Integer totalRow;

    /**
     * Static, so an Order can be created without an outer instance. Money, price and litre values
     * are Strings, so any arithmetic needs parsing, while gunNo and couponId are nullable
     * Integers.
     */
    @Data
    public static class Order {
        /**
         * 订单id
         */
        private String orderId;

        /**
         * 支付订单号
         */
        private String paySn;

        /**
         * 手机号
         */
        private String phone;

        /**
         * 创建时间
         */
        private String orderTime;

        /**
         * 支付时间
         */
        private String payTime;

        /**
         * 退款时间
         */
        private String refundTime;

        /**
         * 加油站名字
         */
        private String gasName;

        /**
         * 省
         */
        private String province;

        /**
         * 市
         */
        private String city;

        /**
         * 区/县
         */
        private String county;

        /**
         * 枪号
         */
        private Integer gunNo;

        /**
         * 油号
         */
        private String oilNo;

        /**
         * 支付金额，单位元
         */
        private String amountPay;

        /**
         * 枪显金额,单位元
         */
        private String amountGun;

        /**
         * 优惠金额,单位元
         */
        private String amountDiscounts;

        /**
         * 订单状态详情
         */
        private String orderStatusName;

        /**
         * 券面额
         */
        private String couponMoney;

        /**
         * 券id
         */
        private Integer couponId;

        /**
         * 券code
         */
        private String couponCode;

        /**
         * 升数
         */
        private String litre;

        /**
         * 支付方式代码
         */
        private String payType;

        /**
         * 单位，升或元
         */
        private String priceUnit;

        /**
         * 公布价
         */
        private String priceOfficial;

        /**
         * 枪显价
         */
        private String priceGun;

        /**
         * 订单来源(优惠券对应的来源)
         */
        private String orderSource;

        /**
         * 中石油二维码
         */
        private String qrCode4PetroChina;
    }


    /**
     * Declaring toString here stops Lombok from generating its own for this class. Each Order in
     * result still prints through Order's generated toString, so the output includes every order
     * field, phone included.
     */
    @Override
    public String toString() {
        return "OilGroupOrderDTO(code=" + getCode() + ", message=" + getMessage() + ", result=" + getResult() + ", totalRow=" + getTotalRow() + ")";
    }
}
