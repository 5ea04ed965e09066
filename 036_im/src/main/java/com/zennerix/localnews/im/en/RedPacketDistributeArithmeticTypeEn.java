/*
 * Names the share-splitting strategy stored as byte code 1 or 2. The enum holds only the code and
 * the description, with no allocation logic.
 */
package com.zennerix.localnews.im.en;

import java.util.Arrays;
import java.util.Objects;

/**
 * 红包派发生成策略（群聊红包可用）
 */
public enum RedPacketDistributeArithmeticTypeEn {
    /**
     * By its description, a total of 10.00 over 5 shares makes each draw fall between 0.1 and
     * 10.00 / 5 * 2 = 4.00.
     */
    MAX_DOUBLE_AVER((byte) 1, "每个用户可获得0.1~总金额 / 总个数 * 2区间内的金额"),
    MAX_DOUBLE_AVER_2((byte) 2, "二倍均值法（第二种实现）");

    private final Byte type;
    private final String des;

    RedPacketDistributeArithmeticTypeEn(Byte type, String des) {
        this.type = type;
        this.des = des;
    }

    public Byte getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    /**
     * A null or unmatched code yields null.
     */
    public static RedPacketDistributeArithmeticTypeEn getByType(Byte type) {
        return Arrays.stream(values()).filter(p -> Objects.equals(p.type, type)).findFirst().orElse(null);
    }
}
