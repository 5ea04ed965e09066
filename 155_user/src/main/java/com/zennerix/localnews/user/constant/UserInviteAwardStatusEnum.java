/*
 * Enumerates the outcomes of checking a user for an invite award. Each constant pairs a numeric
 * code with a Chinese label, which getCode and getLabel expose.
 */
package com.zennerix.localnews.user.constant;

public enum  UserInviteAwardStatusEnum {
    NORAML(1,"正常用户"),
    RISK_USER(2,"高风险用户"),
    NOT_IN_ZONE(3,"不在指定区域"),
    REPEAT_USER(4,"重复注册，不是新设备"),
    IP_ERROR(5,"IP不在指定区域");

    private int code;
    private String label;

    UserInviteAwardStatusEnum(int code, String label){
        this.code = code;
        this.label = label;
    }

    public int getCode(){
        return this.code;
    }
    public String getLabel(){
        return this.label;
    }
}
