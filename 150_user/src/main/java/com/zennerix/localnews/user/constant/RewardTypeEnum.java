/*
 * Common contract letting reward enums expose their field key and description.
 */
package com.zennerix.localnews.user.constant;

public interface RewardTypeEnum {
    String getField();

    String getDesc();
}
