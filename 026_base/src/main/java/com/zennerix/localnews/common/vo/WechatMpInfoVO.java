/*
 * WeChat MP account: app id, name, original id and a byte status.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

@Data
public class WechatMpInfoVO {
    private Long id;
    private String appId;
    private String name;
    private String originalId;
    private Byte status;
}
