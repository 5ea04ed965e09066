/*
 * Lombok bean carrying an appId and a mini-program login code.
 */
package com.zennerix.localnews.thirdparty.dto;

import lombok.Data;

/**
 * 小程序登录: 用 code 换取 openId 的参数
 */
@Data
public class WechatDto {

    private String appId;

    private String code;
}
