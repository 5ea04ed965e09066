/*
 * Fold modes for a push: none, text folding or image folding.
 */
package com.zennerix.localnews.mq.common.constant;

public enum PushFoldTypeEnum {
    /**
     * 不折叠
     */
    DISABLE,
    /**
     * 文字折叠
     */
    TEXT,
    /**
     * 图片折叠
     */
    IMAGE,
}
