/*
 * Enumerates system parameter categories, each pairing a string code with a display description,
 * and offers a static lookup from a code to its description.
 */
package com.zennerix.localnews.common.constant;

public enum SysTypeEnum {
	BUSINESS("BUSINESS", "业务参数"),
	SMS_DASHENG("SMS_DASHENG", "大圣参数"),
	SYSTEM("SYSTEM", "系统参数"),
	SMS("SMS", "短信参数"),
	RONGHUI("RONGHUI", "融汇通道"),
	SMS_CHUANGLAN("SMS_CHUANGLAN", "创蓝短信");

    private String type;
    private String desc;

    SysTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Scans the constants in declaration order and returns the description of the first whose code
     * equals the argument; an unknown or null code yields null.
     */
    public static String getSysTypeEnum(String type) {
        for (SysTypeEnum _enum : SysTypeEnum.values()) {
            if (_enum.getType().equals(type)) {
                return _enum.getDesc();
            }
        }

        return null;
    }

    public String getType() {
        return type;
    }

    /**
     * Changes the code on the shared constant itself, so later lookups by the old code stop
     * matching it.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
