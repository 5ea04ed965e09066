/*
 * Lombok data class; userId is the only filter that listMessage passes to the mapper.
 */
package com.zennerix.localnews.msg.param;

import lombok.Data;

/**
 * 用户消息列表查询参数
 */
@Data
public class MessageListParam {

    private Long userId;
}
