/*
 * Receiver selection rules for a push. Of the six constants, only DEFAULT and CONDITION are not
 * marked deprecated.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * 推送接收规则
 */
public enum  PushReceiverRuleEnum {

    /**
     * 默认
     */
    DEFAULT,
    /**
     * 按id列表筛选
     */
    CONDITION,

    /**
     * 按区域筛选
     */
    @Deprecated
    AREA,

    /**
     * 全部
     */
    @Deprecated
    ALL,

    /**
     * 区VIP区域
     *
     */
    @Deprecated
    VIP_AREA,

    @Deprecated
    VIP_USER
}
