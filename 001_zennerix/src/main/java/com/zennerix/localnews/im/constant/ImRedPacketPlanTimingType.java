package com.zennerix.localnews.im.constant;

/**
 * 计划定时类型
 */
public class ImRedPacketPlanTimingType {
    /**
     * 每天
     */
    public static final byte EVERY_DAY = 1;

    /**
     * 指定时间
     */
    public static final byte ASSIGN_TIME = 2;

}
