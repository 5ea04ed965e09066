/*
 * Enum with a single constant mapped to the Byte code 1, which callers read through getCode.
 */
package com.zennerix.localnews.admin.enums;

/**
 * Content type of a marketing activity; the console only creates external-link activities.
 */
public enum MarketingActivitiesContentTypeEnum {
    /** 外链 */
    EXTERNAL_LINKS((byte) 1);

    private final Byte code;

    MarketingActivitiesContentTypeEnum(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
