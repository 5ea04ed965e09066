/*
 * Builder-made holder for a WeChat official account's app id, secret and domain.
 */
package com.zennerix.localnews.thirdparty.dto;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ActiveWechatMP {

    /**
     * 公众号id
     */
    private String appId;

    /**
     * 公众号密钥
     */
    private String appSecret;

    /**
     * 公众号域名
     */
    private String domainName;

}
