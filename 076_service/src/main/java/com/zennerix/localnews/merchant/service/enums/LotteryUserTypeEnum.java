/*
 * Labels two participant kinds, ACTURAL and VIRTURAL, with the codes 1 and 2, read through
 * getCode.
 */
package com.zennerix.localnews.merchant.service.enums;

public enum LotteryUserTypeEnum {
    ACTURAL(1),VIRTURAL(2);


    private Integer code;

    public Integer getCode() {
        return code;
    }

    LotteryUserTypeEnum(Integer code) {
        this.code = code;
    }
}
