/*
 * Carries the filters for push-recipient counts: a message id, an opened-app flag, a platform
 * string and a client code, each behind a plain getter and setter. Nothing here validates or
 * converts values, so the codes listed in the annotations pass through exactly as set.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "推送人数相关统计参数")
public class PushMessageRelationParam {
    @ApiModelProperty("消息id")
    private Long messageId;
    @ApiModelProperty("是否打开APP 0:否 1：是")
    private Byte checked;
    @ApiModelProperty("平台")
    private String platform;
    @ApiModelProperty("客户端 1: android 2:ios")
    private Byte registerClient;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Byte getChecked() {
        return checked;
    }

    public void setChecked(Byte checked) {
        this.checked = checked;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Byte getRegisterClient() {
        return registerClient;
    }

    public void setRegisterClient(Byte registerClient) {
        this.registerClient = registerClient;
    }
}
