/*
 * Maps payment status codes, held as strings, to their descriptions, with a static lookup by code.
 */
package com.zennerix.localnews.user.constant;

/**
 * @Description: 订单支付状态枚举
 */
public enum OrderStatusEnum {

    PAYMENT_PAYMENT("2","支付中"),
    PAYMENT_SUCCESS("3","支付成功"),
    PAYMENT_FAIL("4","支付失败");

    OrderStatusEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    private String type;

    private String desc;


    /**
     * Scans values() in declaration order and compares each stored code with equals, so a null or
     * unknown code such as "1" returns null instead of throwing.
     */
    public static String getOrderStateEunm(String type) {
        for (OrderStatusEnum orderStateEunm : values()) {
            if (orderStateEunm.getType().equals(type)) {
                return orderStateEunm.getDesc();
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
