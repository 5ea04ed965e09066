/*
 * Registration request by phone with a code or password, or by openId and unionId with nickname,
 * picture and sex. It also carries a type byte and an optional inviteCode.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class RegisterParam {
    private String phone;
    private String code;
    private String password;
    private Byte type;
    private Long inviteCode;
    private String openId;
    private String unionId;
    private String nickname;
    private String headImg;
    private Byte sex;
    private String registeredaddress;
    private String deviceToken;
}
