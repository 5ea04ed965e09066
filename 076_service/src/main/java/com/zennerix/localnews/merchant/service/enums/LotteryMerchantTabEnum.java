/*
 * Gives three tab choices the codes 1, 2 and 3, which getCode returns as a boxed Integer.
 */
package com.zennerix.localnews.merchant.service.enums;

public enum  LotteryMerchantTabEnum {
    UNDERWAY(1),
    NOT_START(2),
    END(3);
    private Integer code;

    LotteryMerchantTabEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
