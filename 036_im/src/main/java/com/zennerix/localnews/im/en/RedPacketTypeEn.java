/*
 * Separates group-chat packets (code 1) from personal ones (code 2). getByType scans values() with
 * Objects.equals and returns null when the code matches neither, for example (byte) 3 or null.
 */
package com.zennerix.localnews.im.en;

import java.util.Arrays;
import java.util.Objects;

/**
 * 红包类型：1：群聊红包 2：个人红包
 */
public enum RedPacketTypeEn {
    CHAT_ROOM((byte) 1, "群聊红包"),
    PERSONAL((byte) 2, "个人红包");

    private final Byte type;
    private final String des;

    RedPacketTypeEn(Byte type, String des) {
        this.type = type;
        this.des = des;
    }

    public Byte getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public static RedPacketTypeEn getByType(Byte type) {
        return Arrays.stream(values()).filter(p -> Objects.equals(p.type, type)).findFirst().orElse(null);
    }
}
