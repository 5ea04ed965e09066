/*
 * Maps device types to numeric codes; the codes skip 4, so use getCode rather than the ordinal.
 */
package com.zennerix.localnews.common.constant;

/**
 * 设备类型
 *
 *
 */
public enum PlatformEnum {

    ANDROID(1),   //Android

    IOS(2),  //IOS

    WEB(3),   //Web

    APPLET(5);   //微信小程序


    PlatformEnum(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
