package com.zennerix.localnews.auth.enums;

/**
 * 鉴权资源枚举
 *
 */
public enum AuthTypeEnum {
    /**
     * 当前用户操作的内容权限
     */
    OPERATION,
    /**
     * 黑名单
     */
    BLOCK
}
