/*
 * Gives the note and activity post types their stored byte codes.
 */
package com.zennerix.localnews.news.enums;

/**
 * 帖子类型(2:小纸条 3:活动帖子)
 */
public enum PostTypeEnum {

    NOTE((byte) 2),

    ACTIVITY((byte) 3);

    private final byte code;

    PostTypeEnum(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
