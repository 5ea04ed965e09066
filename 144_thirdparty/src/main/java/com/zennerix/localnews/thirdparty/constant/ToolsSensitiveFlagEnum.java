/*
 * Marks content as sensitive (1) or not sensitive (0). getToolsSensitiveFlagEnum turns a stored
 * flag byte back into its constant.
 */
package com.zennerix.localnews.thirdparty.constant;

/**
 * 敏感内容标识枚举
 */
public enum ToolsSensitiveFlagEnum {

    /**
     * 不是敏感内容
     */
    IS_NOT_SENSITIVE((byte) 0, "不是敏感内容"),

    /**
     * 是敏感内容
     */
    IS_SENSITIVE((byte) 1, "敏感内容"),

    ;

    private Byte state;
    /** 名称*/
    private String name;


    ToolsSensitiveFlagEnum(Byte state, String name) {
        this.state = state;
        this.name = name;
    }

    /**
     * Returns the constant itself rather than its name. A null argument or any other value, such
     * as 2, yields null, so the result must be checked before its state or name is read.
     */
    public static ToolsSensitiveFlagEnum getToolsSensitiveFlagEnum(Byte state){
        for (ToolsSensitiveFlagEnum toolsSensitiveFlagEnum : ToolsSensitiveFlagEnum.values()) {
            // Calls equals on the constant's own non-null state, so a null argument gives false
            // instead of an exception.
            if(toolsSensitiveFlagEnum.getState().equals(state)){
                return toolsSensitiveFlagEnum;
            }
        }
        return null;
    }

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
