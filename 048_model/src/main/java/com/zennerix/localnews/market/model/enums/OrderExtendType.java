/*
 * Defines order extension types, each with a byte code and a Chinese label, covering commission
 * variants and two takeaway sources. getByCommissionType turns a byte code back into its constant
 * and falls back to DEFAULT instead of failing.
 */
package com.zennerix.localnews.market.model.enums;

import java.util.Optional;
import java.util.stream.Stream;

/**
 * 订单拓展类型
 */
public enum OrderExtendType {

    DEFAULT((byte) 0, "默认返佣"),

    VIP_ZERO((byte) 1, "vip 0元购"),

    NOVICE((byte) 2, "新人首单返佣"),

    CUSTOM((byte) 3, "自定义返佣"),

    ELE((byte) 4, "饿了吗"),

    MEITUAN_TAKE_OUT((byte) 5, "美团外卖")
    ;

    private byte type;

    private String des;

    OrderExtendType(byte type, String des) {
        this.type = type;
        this.des = des;
    }

    public byte getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    /**
     * 通过拓展类型获取商家返佣类型
     * @param commissionType 返佣类型
     * @return 对应的拓展类型，未匹配时返回DEFAULT
     */
    public static OrderExtendType getByCommissionType(byte commissionType) {
        // The byte comparison means (byte) 4 yields ELE, while an unknown code such as 9 also
        // yields DEFAULT, the same result as a real 0.
        Optional<OrderExtendType> result = Stream.of(OrderExtendType.values()).filter(p->(p.getType() == commissionType)).findAny();
        return result.orElse(OrderExtendType.DEFAULT);
    }
}
