/*
 * Maps the two show levels to int codes, read through getCode.
 */
package com.zennerix.localnews.news.enums;

/**
 * 新闻展示级别：0 置顶 1 热门
 */
public enum ShowLevelEnum {
    TOP(0),
    HOT(1);

    private final int code;

    ShowLevelEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
