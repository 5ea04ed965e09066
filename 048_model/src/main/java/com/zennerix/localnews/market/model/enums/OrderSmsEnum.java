/*
 * Holds SMS text templates for order payment and refund outcomes. The payment template takes a
 * verification code and then a product, and each refund template takes an amount.
 */
package com.zennerix.localnews.market.model.enums;

public enum OrderSmsEnum {

    /**
     * 支付成功后给用户发核销短信通知
     */
    PAY_ORDER_SMS_TO_USER("核销码%s，您已成功购买商品%s，戳 https://prod.shop.example/r/order  查看我的订单"),

    /**
     * 退款成功
     */
    REFUND_SUCCESS_SMS_TO_USER("您申请的%s元退款已通过，将在7个工作日内退款，戳https://prod.shop.example/r/order  查看详情"),

    /**
     * 退款拒绝
     */
    REFUND_REFUSE_SMS_TO_USER("您申请的%s元退款被商家拒绝，戳https://prod.shop.example/r/order  查看详情"),

    ;
    private String content;

     OrderSmsEnum(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
