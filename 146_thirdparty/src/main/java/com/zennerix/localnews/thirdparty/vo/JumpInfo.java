/*
 * Pairs an ad's jump URL with its type; Lombok generates the accessors, and either constructor may
 * be used.
 */
package com.zennerix.localnews.thirdparty.vo;

import lombok.Data;

@Data
public class JumpInfo {

    /**
     * 新广告跳转地址
     */
    private String sourceJumpUrl;

    /**
     * 广告类型
     */
    private String protocol;

    public JumpInfo() {
    }

    public JumpInfo(String sourceJumpUrl, String protocol) {
        this.sourceJumpUrl = sourceJumpUrl;
        this.protocol = protocol;
    }
}
