/*
 * Gives each points mall kind a byte code and a name, and maps a code back to its name.
 */
package com.zennerix.localnews.thirdparty.constant;

public enum  PointsMallTypeEnum {
    STORE((byte)1,"积分商城"),
    SHOPPING((byte)2,"商品"),
    LUCKDRAW((byte)3,"大转盘");
    /**
     * 积分商城类型
     */
    private byte type;

    private String name;

    PointsMallTypeEnum(byte type, String name) {
        this.type = type;
        this.name = name;
    }
    /**
     * Scans values() in declaration order and compares boxed Bytes with equals; 3 matches LUCKDRAW
     * and returns its name, while 4 or null matches nothing and yields null.
     */
    public static String getPointsMallTypeEnum(Byte type) {
        for (PointsMallTypeEnum pointsMallTypeEnum : PointsMallTypeEnum.values()) {
            if (pointsMallTypeEnum.getType().equals(type)) {
                return pointsMallTypeEnum.getName();
            }
        }
        return null;
    }
    /* getter and setter */
    public Byte getType() {
        return type;
    }

    /**
     * The Byte argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setType(Byte type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
