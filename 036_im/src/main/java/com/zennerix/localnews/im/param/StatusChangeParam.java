/*
 * Request that carries the record id and the requested change code.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;

/**
 * 私聊推送状态变更：changeType 1 确认推送 2 取消推送
 */
@Data
public class StatusChangeParam {

    private Long id;

    private Integer changeType;
}
