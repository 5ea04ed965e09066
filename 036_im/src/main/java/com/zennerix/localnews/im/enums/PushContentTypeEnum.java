/*
 * Byte codes 1 to 4 for push content kinds. getByType scans values() with Objects.equals, so
 * (byte) 3 returns POST, while (byte) 5 or null returns null.
 */
package com.zennerix.localnews.im.enums;

import java.util.Arrays;
import java.util.Objects;

/**
 * 私聊批量推送的消息内容类型
 */
public enum PushContentTypeEnum {
    TEXT((byte) 1, "文本"),
    IMG((byte) 2, "图片"),
    POST((byte) 3, "帖子"),
    COSTUME((byte) 4, "自定义");

    private final Byte type;
    private final String des;

    PushContentTypeEnum(Byte type, String des) {
        this.type = type;
        this.des = des;
    }

    public Byte getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public static PushContentTypeEnum getByType(Byte type) {
        return Arrays.stream(values()).filter(p -> Objects.equals(p.type, type)).findFirst().orElse(null);
    }
}
