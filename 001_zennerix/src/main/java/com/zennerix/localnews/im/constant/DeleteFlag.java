package com.zennerix.localnews.im.constant;

/**
 * 删除标识
 */
public class DeleteFlag{
    /**
     * 未删除
     */
    public static final byte NOT_DELETED = 0;
    /**
     * 已删除
     */
    public static final byte DELETED = 1;
}
