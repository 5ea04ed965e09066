/*
 * Defines the tag kinds with the byte codes that are stored for them: title tags are 1 and channel
 * tags are 2.
 */
package com.zennerix.localnews.sync.enums;

/**
 * Kind of a tag of a news item or video: taken from the title/kind or from the channel keywords.
 */
public enum NewsTagTypeEnum {

    TITLE_TAG((byte) 1),

    CHANNEL_TAG((byte) 2);

    /**
     * The code is a boxed Byte, matching the Byte tagType fields of NewsTag and VideoTag.
     */
    private final Byte code;

    NewsTagTypeEnum(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
