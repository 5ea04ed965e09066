/*
 * Login request with the fields of RegisterParam, except that loginName takes the place of phone,
 * plus the phone model and operating system of the device.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class LoginParam {
    private String loginName;
    private String code;
    private Byte type;
    private String password;
    private String openId;
    private String unionId;
    private String nickname;
    private String headImg;
    private Byte sex;
    private Long inviteCode;
    private String registeredaddress;
    private String deviceToken;
    private String phonemodel;
    private String operatingSystem;
}
