/*
 * Gives the two promotion kinds fixed integer types: VIP is 0 and ADVERT is 1.
 */
package com.zennerix.localnews.merchant.common.enums;

public enum  PromoteTypeEnum {

    VIP(0), ADVERT(1);
    private Integer type;

    PromoteTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
