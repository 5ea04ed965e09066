package com.zennerix.localnews.message.param;

/**
 * 消息查询参数（只在映射器和服务签名中出现）
 */
public class MessageParam {
}
