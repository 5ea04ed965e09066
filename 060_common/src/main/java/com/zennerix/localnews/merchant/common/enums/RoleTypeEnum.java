/*
 * Gives the two role kinds fixed integer types: USER is 0 and MERCHANT is 1.
 */
package com.zennerix.localnews.merchant.common.enums;

public enum  RoleTypeEnum {
    USER(0),MERCHANT(1);

    private Integer type;

    RoleTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
