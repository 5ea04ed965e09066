/*
 * Names the rules for choosing push receivers: by area, all, default, VIP area or VIP user.
 */
package com.zennerix.localnews.mq.common.constant;

public enum PushReceiverRuleEnum {

    AREA,
    ALL,
    DEFAULT,
    VIP_AREA,
    VIP_USER,;

}
