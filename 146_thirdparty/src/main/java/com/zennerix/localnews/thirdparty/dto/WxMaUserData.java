/*
 * Holds the app id, session key, encrypted payload and IV that are used together to decrypt it.
 */
package com.zennerix.localnews.thirdparty.dto;

import lombok.Data;

/**
 * 小程序加密的用户数据
 */
@Data
public class WxMaUserData {

    private String appId;

    private String sessionKey;

    private String encryptedData;

    private String iv;
}
