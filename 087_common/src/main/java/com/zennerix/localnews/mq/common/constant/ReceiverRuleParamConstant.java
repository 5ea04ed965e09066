/*
 * Parameter key names for push receiver rules, each linked by its doc comment to a
 * PushReceiverRuleEnum constant. VIP's key string is "status".
 */
package com.zennerix.localnews.mq.common.constant;

public class ReceiverRuleParamConstant {
    /**
     * PushReceiverRuleEnum.CONDITION
     * 用户id列表
     */
    public static final String USER_IDS = "userIds";
    /**
     * PushReceiverRuleEnum.AREA
     */
    public static final String AREA_CODES = "areaCodes";
    /**
     * PushReceiverRuleEnum.VIP_USER
     * vip
     */
    public static final String VIP = "status";
}
