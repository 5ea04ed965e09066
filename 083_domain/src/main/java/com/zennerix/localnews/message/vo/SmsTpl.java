package com.zennerix.localnews.message.vo;

/**
 * 表 SmsTpl 的实体（只在映射器签名中出现）
 */
public class SmsTpl {
}
