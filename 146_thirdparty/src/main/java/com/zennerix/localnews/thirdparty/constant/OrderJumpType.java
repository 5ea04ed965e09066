/*
 * Ties each order tab to a numeric jump type and a display desc; ThirdpartyJumpInfoServiceImpl
 * resolves constants by name, while getByJumpType resolves by number.
 */
package com.zennerix.localnews.thirdparty.constant;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

/**
 * 三方订单的跳转类型
 */
public enum OrderJumpType {

    OIL_ORDER((byte) 1, "加油订单"),
    ;

    private final Byte jumpType;

    private final String desc;

    OrderJumpType(Byte jumpType, String desc) {
        this.jumpType = jumpType;
        this.desc = desc;
    }

    public Byte getJumpType() {
        return jumpType;
    }

    public String getDesc() {
        return desc;
    }

    public static Optional<OrderJumpType> getByJumpType(Byte jumpType) {
        // Objects.equals makes a null jumpType return empty instead of throwing.
        return Arrays.stream(values()).filter(p -> Objects.equals(p.jumpType, jumpType)).findFirst();
    }
}
