/*
 * Plain Lombok bean; sex is a nullable Integer, so an absent value stays null rather than zero.
 */
package com.zennerix.localnews.thirdparty.dto;

import lombok.Data;

/**
 * 微信网页授权得到的用户信息
 */
@Data
public class WxUserInfo {

    private String openId;

    private String unionId;

    private String nickname;

    private String headImgUrl;

    private Integer sex;
}
