/*
 * Maps the numeric order statuses shown to users to constants with Chinese labels. The codes are
 * not contiguous, since 4 and 5 are unused, and getByStatus finds a constant by its code.
 */
package com.zennerix.localnews.market.model.enums;

import java.util.Arrays;

public enum OrderStatusAllEnum {

    //这个是 前端 所用枚举，用来展示给用户看

    UNSETTLED(0, "待结算"),
    HAVE_SETTLED(1, "已结算"),
    INVALID(2, "已失效"),
    UNPAY(3, "待支付"),
    SUCCESS_PAY(6, "成功支付"),
    VERIFICATION_PAY(7, "核销成功"),
    REFUNDING(8, "退单中"),
    REFUND_SUCCESS(9, "退单成功"),
    ;

    private Integer status;
    private String description;


    OrderStatusAllEnum(Integer status, String description) {
        this.status = status;
        this.description = description;
    }

    public static OrderStatusAllEnum getByStatus(int status){
        // The int parameter is compared with the unboxed Integer field. An unknown code such as 4
        // yields null, so callers must check the result.
        return Arrays.stream(OrderStatusAllEnum.values()).filter(p -> p.status == status).findAny().orElse(null);
    }

    public Integer getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
