/*
 * Declares the two source types REG and ADD, with no fields or lookups.
 */
package com.zennerix.localnews.admin.enums;

/**
 * 来源类型
 */
public enum SourceTypeEnum {
    REG,

    ADD;
}
