/*
 * Lists four timed red-packet reminder kinds, keyed by byte codes 1 to 4 in the order they fire
 * around a round. getByType does a linear scan with Objects.equals, so a null or unknown code
 * returns null rather than throwing. For example, (byte) 3 gives C.
 */
package com.zennerix.localnews.im.en;

import java.util.Arrays;
import java.util.Objects;

/**
 * 聊天室定时红包提醒消息类型（对应 im.chat-room.red-packet.notices 的键）
 */
public enum ChatRoomRedPacketNoticeType {
    A((byte) 1, "红包开抢前提醒"),
    B((byte) 2, "红包开抢提醒"),
    C((byte) 3, "红包开抢后提醒"),
    D((byte) 4, "下一轮红包预告");

    private final Byte type;
    private final String des;

    ChatRoomRedPacketNoticeType(Byte type, String des) {
        this.type = type;
        this.des = des;
    }

    public Byte getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public static ChatRoomRedPacketNoticeType getByType(Byte type) {
        return Arrays.stream(values()).filter(p -> Objects.equals(p.type, type)).findFirst().orElse(null);
    }
}
