/*
 * Single task kind, READ_ARTICLE with code 1; getType returns the boxed Byte code to store, not
 * the ordinal.
 */
package com.zennerix.localnews.activity.common.constant;

/**
 * Kinds of rewarded tasks; the type is recorded on the gold flow of the reward.
 */
public enum TaskTypeEnum {
    /** 阅读公众号文章 */
    READ_ARTICLE((byte) 1);

    private final Byte type;

    TaskTypeEnum(Byte type) {
        this.type = type;
    }

    public Byte getType() {
        return type;
    }
}
