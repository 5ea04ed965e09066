/*
 * Contract letting reward enums expose a lookup field key and a label.
 */
package com.zennerix.localnews.user.enums;

public interface RewardTypeEnum {

    String getField();

    String getDesc();
}
