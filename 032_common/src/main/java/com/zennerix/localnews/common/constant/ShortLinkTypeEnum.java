/*
 * Two short-link types, T and WX, each carrying the lowercase code that getType returns.
 */
package com.zennerix.localnews.common.constant;

/**
 *  @desc 短链接类型
 */
public enum ShortLinkTypeEnum {

    T("t"),
    WX("wx"),
    ;

    private String type;

    ShortLinkTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
