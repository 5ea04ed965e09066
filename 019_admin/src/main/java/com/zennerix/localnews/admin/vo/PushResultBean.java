/*
 * Records the outcome of one message push: the platform, the client type, the result text, and the
 * checked and total counts, which default to 0 as primitives; Lombok supplies the accessors.
 */
package com.zennerix.localnews.admin.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel(description = "消息推送记录表")
@Data
public class PushResultBean {
    private String pushPlatform;
    private int clientType;
    private String result;
    private int checked;
    private int total;
}
