/*
 * Maps the stored byte amount-type code to a constant, and only code 1 (cash) exists. getByType
 * returns null for every other value, including null, so results must be null-checked before use.
 */
package com.zennerix.localnews.im.en;

import java.util.Arrays;
import java.util.Objects;

/**
 * 红包金额类型 1：现金红包
 */
public enum RedPacketAmountTypeName {
    CASH((byte) 1, "现金红包");

    private final Byte type;
    private final String des;

    RedPacketAmountTypeName(Byte type, String des) {
        this.type = type;
        this.des = des;
    }

    public Byte getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public static RedPacketAmountTypeName getByType(Byte type) {
        return Arrays.stream(values()).filter(p -> Objects.equals(p.type, type)).findFirst().orElse(null);
    }
}
