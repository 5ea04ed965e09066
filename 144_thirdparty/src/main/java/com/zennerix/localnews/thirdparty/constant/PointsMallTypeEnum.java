/*
 * Lists the kinds of points exchange as the byte codes 1 to 4 with display names: the points mall,
 * goods, the wheel draw and a dynamically configured wheel draw. getPointsMallTypeEnum looks up a
 * name by its code.
 */
package com.zennerix.localnews.thirdparty.constant;

/**
 * 积分兑换类型
 */
public enum PointsMallTypeEnum {

    /**
     * 积分商城
     */
    STORE((byte) 1, "积分商城"),

    /**
     * 实物
     */
    SHOPPING((byte) 2, "商品"),

    /**
     *  大转盘
     */
    LUCKDRAW((byte) 3, "大转盘"),

    /**
     * 大转盘（动态配置用）
     */
    LUCKDRAW_ACTIVE((byte) 4, "大转盘-动态配置"),

    ;

    /** 类型 */
    private byte type;
    /** 名称*/
    private String name;


    PointsMallTypeEnum(byte type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Compares each constant's boxed code with the argument through Byte.equals and returns the
     * name. A null or unknown code, for example 5, returns null without an exception.
     */
    public static String getPointsMallTypeEnum(Byte type){
        for (PointsMallTypeEnum pointsMallTypeEnum : PointsMallTypeEnum.values()) {
            if(pointsMallTypeEnum.getType().equals(type)){
                return pointsMallTypeEnum.getName();
            }
        }
        return null;
    }

    /**
     * Boxes the primitive byte field into a Byte, which lets the lookup call equals on it.
     */
    public Byte getType() {
        return type;
    }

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
