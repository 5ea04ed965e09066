/*
 * Encodes a privacy switch as an int code: ENABLE is 1 and DISABLE is -1.
 */
package com.zennerix.localnews.market.model.enums;

public enum PrivacyTypeEnum {

    ENABLE(1),
    DISABLE(-1),
    ;
    private int code;

    PrivacyTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
