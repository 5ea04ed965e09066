/*
 * Builds the message text for each failed check: missing value, pattern mismatch, below minimum
 * and above maximum.
 */
package com.zennerix.localnews.common.util;

/**
 * 参数校验匹配器接口
 */

public interface Matcher {
    String errorRequire(String name);

    String errorPattern(String name, String value);

    String errorMinimum(String name, String value, String minimum);

    String errorMaximum(String name, String value, String maximum);
}
